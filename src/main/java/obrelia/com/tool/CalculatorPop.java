/*
 * Implements a keypad calculator shown as a PopupWindow: the constructor inflates the layout and
 * binds every button to one click listener, and showPopupWindow toggles it over the view given to
 * setMainView. The expression lives in the string existedText as a left operand, an operator among
 * + - × ÷ and a right operand, for example "-3+2". Each click rewrites that string and then copies
 * it to the result TextView. Digits go through appendDigit, which caps operand length, while "="
 * and chained operators go through getResult, which splits the string at its operator and formats
 * the double result. judgeExpression and getResult both call updateConditions first, because the
 * sign flags they test are derived from existedText at that moment.
 */
package obrelia.com.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Locale;

import obrelia.com.R;

/**
 * 计算器
 */

public class CalculatorPop extends PopupWindow{
    /**
     * Parent view passed to showAtLocation; it stays null until setMainView is called, so that
     * call must come before showPopupWindow.
     */
    private View mMainView = null;
    /**
     * The constructor casts its Context to Activity, so passing any other kind of Context throws
     * ClassCastException there.
     */
    private Activity mContext = null;
    private View mPopView = null;
    /**
     * Display only: the click listener writes existedText into it at the end of each handled
     * click, so the string, not this view, is the state to change.
     */
    private TextView mResultText;
    private Button digit0Button;
    private Button digit1Button;
    private Button digit2Button;
    private Button digit3Button;
    private Button digit4Button;
    private Button digit5Button;
    private Button digit6Button;
    private Button digit7Button;
    private Button digit8Button;
    private Button digit9Button;
    private Button acButton;
    private Button percentButton;
    private Button divideButton;
    private Button multiplyButton;
    private Button minusButton;
    private Button plusButton;
    private Button equalsButton;
    private Button dotButton;

    /**
     * Working expression that every handler reads and replaces. Besides digits and operators it
     * can hold "error" after a division by zero, or an exponent form such as "1.000000e+09" or
     * "5.0e-4", which the handlers detect by the letter e.
     */
    private String existedText = "";

    /**
     * True right after "=", so the next digit or dot starts a new number instead of extending the
     * result. Digit, dot and non-computing operator presses clear it again.
     */
    private boolean isCounted = false;
    /**
     * These three flags are recomputed by updateConditions from existedText before each use.
     */
    private boolean startWithOperator = false;
    private boolean startWithSubtract = false;
    private boolean noStartWithOperator = false;

    /**
     * clickListener is a field initializer, and those run before this body, so the listener is
     * already assigned when initView binds it to the buttons.
     */
    public CalculatorPop(Context context) {
        mContext = (Activity) context;
        mPopView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.in_calcullator,null);
        initView(mPopView);
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent ColorDrawable gives the window a background without tinting the
        // inflated layout.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0,0,0,0)));
        setAnimationStyle(R.style.btm_pop);
    }

    /**
     * 设置弹出窗所依附的主界面
     */
    public void setMainView(View mainView) {
        this.mMainView = mainView;
    }

    private void initView(View view) {
        mResultText = (TextView) view.findViewById(R.id.cal_result);
        // Seeds the model from the layout's initial text so the string and the display start out
        // equal.
        existedText = mResultText.getText().toString();

        digit0Button = (Button) view.findViewById(R.id.cal_0);
        digit1Button = (Button) view.findViewById(R.id.cal_1);
        digit2Button = (Button) view.findViewById(R.id.cal_2);
        digit3Button = (Button) view.findViewById(R.id.cal_3);
        digit4Button = (Button) view.findViewById(R.id.cal_4);
        digit5Button = (Button) view.findViewById(R.id.cal_5);
        digit6Button = (Button) view.findViewById(R.id.cal_6);
        digit7Button = (Button) view.findViewById(R.id.cal_7);
        digit8Button = (Button) view.findViewById(R.id.cal_8);
        digit9Button = (Button) view.findViewById(R.id.cal_9);

        dotButton = (Button) view.findViewById(R.id.cal_dot);
        acButton = (Button) view.findViewById(R.id.cal_ac);
        percentButton = (Button) view.findViewById(R.id.cal_per);

        plusButton = (Button) view.findViewById(R.id.cal_p);
        minusButton = (Button) view.findViewById(R.id.cal_m);
        multiplyButton = (Button) view.findViewById(R.id.cal_x);
        divideButton = (Button) view.findViewById(R.id.cal_rid);
        equalsButton = (Button) view.findViewById(R.id.cal_toresult);

        //绑定监听器
        setListener(digit0Button,digit1Button,digit2Button,digit3Button,digit4Button,digit5Button,
                digit6Button,digit7Button,digit8Button,digit9Button,acButton,percentButton,
                plusButton,minusButton,multiplyButton,divideButton,equalsButton,dotButton);
    }

    /**
     * All eighteen buttons share the single listener, which tells them apart by view id.
     */
    private void setListener(Button...buttons) {
        for (int i = 0; i < buttons.length; ++i) {
            buttons[i].setOnClickListener(clickListener);
        }
    }

    /**
     * 把小数的0和.省略
     */
    public static String subZeroAndDot(String s) {
        // The guard needs a dot after the first character, so integers such as "100" keep their
        // zeros. Example: "2.500000" becomes "2.5", and "5.000000" becomes "5." and then "5".
        if(s.indexOf(".") > 0){
            // Although the quantifier is reluctant, the end anchor makes it grow over the whole
            // trailing run of zeros.
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 按钮点击监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case only updates existedText. The early returns below skip the final setText,
            // but in those cases the text has not changed.
            switch (v.getId()) {
                case R.id.cal_0:
                case R.id.cal_1:
                case R.id.cal_2:
                case R.id.cal_3:
                case R.id.cal_4:
                case R.id.cal_5:
                case R.id.cal_6:
                case R.id.cal_7:
                case R.id.cal_8:
                case R.id.cal_9:
                    // appendDigit returns the new full text. Right after "=" that text is just the
                    // pressed digit.
                    existedText = appendDigit(existedText,((Button)v).getText().toString());
                    break;

                case R.id.cal_toresult:
                    // For an incomplete entry such as "7×", getResult returns the text unchanged,
                    // yet isCounted is still set.
                    existedText = getResult();
                    isCounted = true;
                    break;

                case R.id.cal_p:
                    // "error" also contains the letter e, so an operator pressed after an error or
                    // an exponent result resets the display to "0" instead of appending.
                    if (!existedText.contains("e")) {       //不是科学计数法
                        // This gives chained evaluation: "12+3" followed by "+" computes "15" and
                        // then appends, giving "15+". If the result is "error", no operator is
                        // added.
                        if (judgeExpression()){//如果符合计算条件，先计算在加上操作符
                            existedText = getResult();
                            if (!existedText.equals("error")) {
                                existedText = existedText + "+";
                            }
                        }else{//如果不符合计算条件，判断是否需要转化操作符
                            // Clearing the flag lets a following digit extend the text: after "="
                            // gives "8", pressing "+" gives "8+" and then "2" gives "8+2".
                            if (isCounted){//如果已经计算过，则isCounted置为false
                                isCounted = false;
                            }
                            // A trailing "-" is cut by position, which keeps a leading minus sign:
                            // "-5-" becomes "-5+". The × and ÷ branches use replace, which swaps
                            // every occurrence of that sign.
                            if (existedText.substring(existedText.length() - 1).equals("-")) {//判断已有文字末尾是否是-，然后转换
                                existedText = existedText.substring(0, existedText.length() - 1) + "+";
                            } else if (existedText.substring(existedText.length() - 1).equals("×")) {//判断已有文字末尾是否是×，然后转换
                                existedText = existedText.replace("×","+");
                            } else if (existedText.substring(existedText.length() - 1).equals("÷")) {//判断已有文字末尾是否是÷，然后转换
                                existedText = existedText.replace("÷","+");
                            }else if (!existedText.substring(existedText.length() - 1).equals("+")) {//判断输入了除了+的其他的符号
                                existedText = existedText + "+";
                            }
                        }
                    }else{
                        existedText = "0";
                    }

                    break;

                case R.id.cal_m:
                    if (!existedText.contains("e")) {       //不是科学计数法
                        if (judgeExpression()){//如果符合计算条件，先计算在加上操作符
                            existedText = getResult();
                            if (!existedText.equals("error")) {
                                existedText = existedText + "-";
                            }
                        }else{//如果不符合计算条件，判断是否需要转化操作符
                            if (isCounted){//如果已经计算过，则isCounted置为false
                                isCounted = false;
                            }
                            if (existedText.substring(existedText.length() - 1).equals("+")) {//判断已有文字末尾是否是+，然后转换
                                // A "+" is never a sign, so replacing it works: "-5+" becomes
                                // "-5-".
                                existedText = existedText.replace("+","-");
                            } else if (existedText.substring(existedText.length() - 1).equals("×")) {//判断已有文字末尾是否是×，然后转换
                                existedText = existedText.replace("×","-");
                            } else if (existedText.substring(existedText.length() - 1).equals("÷")) {//判断已有文字末尾是否是÷，然后转换
                                existedText = existedText.replace("÷","-");
                            }else if (!existedText.substring(existedText.length() - 1).equals("-")) {//判断输入了除了-的其他的符号
                                existedText = existedText + "-";
                            }
                        }
                    }else{
                        existedText = "0";
                    }

                    break;

                case R.id.cal_x:
                    if (!existedText.contains("e")) {       //不是科学计数法
                        if (judgeExpression()){//如果符合计算条件，先计算在加上操作符
                            existedText = getResult();
                            if (!existedText.equals("error")) {
                                existedText = existedText + "×";
                            }
                        }else{//如果不符合计算条件，判断是否需要转化操作符
                            if (isCounted){//如果已经计算过，则isCounted置为false
                                isCounted = false;
                            }
                            if (existedText.substring(existedText.length() - 1).equals("+")) {//判断已有文字末尾是否是+，然后转换
                                existedText = existedText.replace("+","×");
                            } else if (existedText.substring(existedText.length() - 1).equals("-")) {//判断已有文字末尾是否是-，然后转换
                                // Same position-based cut as in the plus case: "-5-" becomes
                                // "-5×".
                                existedText = existedText.substring(0, existedText.length() - 1) + "×";
                            } else if (existedText.substring(existedText.length() - 1).equals("÷")) {//判断已有文字末尾是否是÷，然后转换
                                existedText = existedText.replace("÷","×");
                            }else if (!existedText.substring(existedText.length() - 1).equals("×")) {//判断输入了除了×的其他的符号
                                existedText = existedText + "×";
                            }
                        }
                    }else{
                        existedText = "0";
                    }
                    break;

                case R.id.cal_rid:
                    if (!existedText.contains("e")) {       //不是科学计数法
                        if (judgeExpression()){//如果符合计算条件，先计算在加上操作符
                            existedText = getResult();
                            if (!existedText.equals("error")) {
                                existedText = existedText + "÷";
                            }
                        }else{//如果不符合计算条件，判断是否需要转化操作符
                            if (isCounted){//如果已经计算过，则isCounted置为false
                                isCounted = false;
                            }
                            if (existedText.substring(existedText.length() - 1).equals("+")) {//判断已有文字末尾是否是+，然后转换
                                existedText = existedText.replace("+","÷");
                            } else if (existedText.substring(existedText.length() - 1).equals("-")) {//判断已有文字末尾是否是-，然后转换
                                existedText = existedText.substring(0, existedText.length() - 1) + "÷";
                            } else if (existedText.substring(existedText.length() - 1).equals("×")) {//判断已有文字末尾是否是×，然后转换
                                existedText = existedText.replace("×","÷");
                            }else if (!existedText.substring(existedText.length() - 1).equals("÷")) {//判断输入了除了÷的其他的符号
                                existedText = existedText + "÷";
                            }
                        }
                    }else{
                        existedText = "0";
                    }
                    break;
                case R.id.cal_per:
                    // After a division by zero the percent key does nothing; the break still
                    // rewrites the same text.
                    if (existedText.equals("error")){
                        break;
                    }

                    updateConditions();

                    // Percent applies only when all three flags are false, which means a plain
                    // number, possibly with a leading minus: "-5" becomes "-0.05". Any text with
                    // an operator is left as it is.
                    if (startWithOperator || startWithSubtract || noStartWithOperator){
                    //TODO如果表达式是操作符在开始，或者是以负数开始
                    }else{//如果都不是，可以计算
                        if (existedText.equals("0")){
                            return;
                        }
                        // Example: "5" gives 0.05, shown as "0.05". Pressing again gives 5.0E-4
                        // from Double.toString, lowercased to "5.0e-4", so the other handlers then
                        // treat it as exponent form.
                        double percentValue = Double.parseDouble(existedText) / 100;
                        existedText = String.valueOf(percentValue).toLowerCase(Locale.US);
                    }
                    break;
                case R.id.cal_ac:
                    // Clears the expression to a single "0", which appendDigit then replaces with
                    // the next digit.
                    existedText = "0";
                    break;
                case R.id.cal_dot:
                    // Only the operand being typed may get a dot, so the check looks at the right
                    // operand when an operator is present, and at the whole text otherwise.
                    if (!isCounted){
                        //如果含有运算符，则判断运算符后的数字
                        if (existedText.contains("+") || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷")){
                            String firstExpression = null;
                            String secondExpression = null;
                            // The split uses the same precedence as appendDigit and getResult: "+"
                            // first, "-" only without × or ÷, at its last occurrence, so a leading
                            // sign stays with the left operand.
                            if (existedText.contains("+")){
                                firstExpression = existedText.substring(0,existedText.indexOf("+"));
                                secondExpression = existedText.substring(existedText.indexOf("+") + 1);
                            }else if (existedText.contains("-") && !existedText.contains("×") && !existedText.contains("÷")){
                                firstExpression = existedText.substring(0,existedText.lastIndexOf("-"));
                                secondExpression = existedText.substring(existedText.lastIndexOf("-") + 1);
                            }else if (existedText.contains("×")){
                                firstExpression = existedText.substring(0,existedText.indexOf("×"));
                                secondExpression = existedText.substring(existedText.indexOf("×") + 1);
                            }else if (existedText.contains("÷")){
                                firstExpression = existedText.substring(0,existedText.indexOf("÷"));
                                secondExpression = existedText.substring(existedText.indexOf("÷") + 1);
                            }
                            boolean isExisted = secondExpression.contains(".");
                            // A right operand of 9 or more characters takes no dot. An empty one
                            // gets "0." so that "5+" becomes "5+0.".
                            if (secondExpression.length() < 9) {
                                if (isExisted) {
                                    return;
                                }
                                if (secondExpression.equals("")){
                                    existedText = existedText + "0" + ".";
                                }else{
                                    existedText = existedText + ".";
                                }
                            }
                        }else{
                            // Text without any operator, so even a leading minus sends the text to
                            // the branch above; "12" becomes "12.".
                            boolean isExisted = existedText.contains(".");
                            if (existedText.length() < 9) {
                                if (isExisted) {
                                    return;
                                }
                                existedText = existedText + ".";
                            }
                        }
                        isCounted = false;

                    }else{
                        // Right after "=", a dot starts a new number instead of extending the
                        // result.
                        existedText = "0" + ".";
                        isCounted = false;
                    }
                    break;
            }
                // Shows whatever the case left in existedText.
                mResultText.setText(existedText);
        }
    };

    /**
     * 算出结果
     */
    private String getResult() {
        // Returns the new text without storing it; callers assign the value to existedText
        // themselves.
        String result_num = null;

        updateConditions();

        // Each flag implies an operator in the text, so one of the four branches below always
        // matches and result_num is set. Exponent text is excluded because its "-" or "+" belongs
        // to the exponent.
        if ((startWithOperator || noStartWithOperator || startWithSubtract) && !existedText.contains("e")) {//能够计算

            // The operator is searched for in the order +, ×, ÷, -. Example: "-3+2" splits into
            // "-3" and "2", and %f gives "-1.000000", which subZeroAndDot cuts down to "-1".
            if (existedText.contains("+")){
                String firstExpression = existedText.substring(0,existedText.indexOf("+"));
                String secondExpression = existedText.substring(existedText.indexOf("+") +1);
                if (secondExpression.equals("")){
                    result_num = existedText;
                }else{
                    String s = String.format(Locale.US, "%f",(Double.parseDouble(firstExpression) + Double.parseDouble(secondExpression)));
                    result_num = subZeroAndDot(s);
                }

            }else if (existedText.contains("×")){
                String firstExpression = existedText.substring(0,existedText.indexOf("×"));
                String secondExpression = existedText.substring(existedText.indexOf("×")+1);
                // A trailing operator with no right operand, as in "7×", returns the text
                // unchanged.
                if (secondExpression.equals("")){
                    result_num = existedText;
                }else{
                    String s = String.format(Locale.US, "%f",(Double.parseDouble(firstExpression) * Double.parseDouble(secondExpression)));
                    result_num = subZeroAndDot(s);
                }

            }else if (existedText.contains("÷")){
                String firstExpression = existedText.substring(0,existedText.indexOf("÷"));
                String secondExpression = existedText.substring(existedText.indexOf("÷")+1);
                // A second operand equal to zero yields "error" and no division is done.
                if (!secondExpression.equals("") && Double.parseDouble(secondExpression) == 0){
                    result_num = "error";
                }else if (secondExpression.equals("")){
                    result_num = existedText;
                }else{
                    String s = String.format(Locale.US, "%f",(Double.parseDouble(firstExpression) / Double.parseDouble(secondExpression)));
                    result_num = subZeroAndDot(s);
                }
            }else if (existedText.contains("-")) {
                // lastIndexOf keeps a leading minus in the left operand: "-3-2" splits into "-3"
                // and "2" and gives "-5".
                String firstExpression = existedText.substring(0,existedText.lastIndexOf("-"));
                String secondExpression = existedText.substring(existedText.lastIndexOf("-")+1);

                if (secondExpression.equals("")){
                    result_num = existedText;
                }else{
                    String s = String.format(Locale.US, "%f",(Double.parseDouble(firstExpression) - Double.parseDouble(secondExpression)));
                    result_num = subZeroAndDot(s);
                }
            }

            try {
                // Example: "999999999+1" gives "1000000000", ten characters, which becomes
                // "1.000000e+09" in the default locale. An unchanged input such as "123456789+"
                // fails parseDouble, and the catch keeps that text.
                if (result_num.length() >= 10){//如果结果大于等于10位数
                    result_num = String.format("%e",(Double.parseDouble(result_num)));//将结果转换成科学计数法
                }else if(result_num.contains(".")){//如果结果有小数点
                    String intergerNum = result_num.substring(0, result_num.indexOf("."));//截取小数点的前几位
                    if (intergerNum.length() >= 10){//如果大于等于10位
                        result_num = String.format("%e",(Double.parseDouble(result_num)));//转换成科学计数法
                    }
                }
            }catch (NumberFormatException e){

            }
        }else{
            // No operator is present, or the text is in scientific notation, so it is returned
            // unchanged.
            result_num = existedText;

        }

        return result_num;
    }

    /**
     * 判断表达式是否符合计算条件
     */
    private boolean judgeExpression() {
        // The three flag branches make the same test, so the result is true only when a flag is
        // set and text follows the chosen operator. "-5-2" gives true, while "-5-" and "-5" give
        // false.
        boolean isAbleToCal = false;

        updateConditions();


        if (startWithOperator){//如果表达式是从操作符开始
            if (existedText.contains("+")){
                String secondExpression = existedText.substring(existedText.indexOf("+") +1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }else if (existedText.contains("×")){
                String secondExpression = existedText.substring(existedText.indexOf("×")+1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }else if (existedText.contains("÷")){
                String secondExpression = existedText.substring(existedText.indexOf("÷")+1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }else if (existedText.contains("-")) {
                String secondExpression = existedText.substring(existedText.lastIndexOf("-")+1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }
        }else if (startWithSubtract){//如果表达式是以-号开始
            if (existedText.contains("+")){
                String secondExpression = existedText.substring(existedText.indexOf("+") +1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }else if (existedText.contains("×")){
                String secondExpression = existedText.substring(existedText.indexOf("×")+1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }else if (existedText.contains("÷")){
                String secondExpression = existedText.substring(existedText.indexOf("÷")+1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }else if (existedText.contains("-")) {
                String secondExpression = existedText.substring(existedText.lastIndexOf("-")+1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }
        }else if (noStartWithOperator){//如果表达式不是以+ - × ÷开始
            if (existedText.contains("+")){
                String secondExpression = existedText.substring(existedText.indexOf("+") +1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }else if (existedText.contains("×")){
                String secondExpression = existedText.substring(existedText.indexOf("×")+1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }else if (existedText.contains("÷")){
                String secondExpression = existedText.substring(existedText.indexOf("÷")+1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }else if (existedText.contains("-")) {
                String secondExpression = existedText.substring(existedText.lastIndexOf("-")+1);
                if (!secondExpression.equals("")){
                    isAbleToCal = true;
                }else{
                    isAbleToCal = false;
                }
            }
        }
        return isAbleToCal;
    }

    private void updateConditions() {
        //判断第一个操作数是否为负数
        startWithOperator = (existedText.startsWith("-") && (existedText.contains("+") || existedText.contains("×") || existedText.contains("÷")));
        // "-5-2" sets this flag, because a second minus exists after the sign; "-5" alone does
        // not.
        startWithSubtract = (existedText.startsWith("-") && existedText.lastIndexOf("-") != 0);
        // "5-2" sets this flag, and so does "1.0e-4", which is why the callers also check for the
        // letter e.
        noStartWithOperator = !existedText.startsWith("-") && (existedText.contains("+") || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷"));

    }

    /**
     * 防止溢出，如果输入框不是计算后的结果，对输入的字符串进行处理
     */
    private String appendDigit(String string,String s) {
        // Returns the full new text when no result is showing; otherwise it returns only the
        // pressed digit.
        if (!isCounted) {//不是计算过，不能直接在结果的后面输入
            // "error" contains e as well, so typing after an error also restarts from "0".
            if (string.contains("e")) {     //如果是科学计数法，则归零
                string = "0";
            }
            // Emptying a lone "0" means pressing "7" gives "7" rather than "07".
            if (string.equals("0")){
                string = "";
            }

            if (string.contains("+") || string.contains("-") || string.contains("×") || string.contains("÷")) {//如果是有四则运算符
                //判断已有运算符后的数字是否含有小数点
                String secondExpression = null;
                // The same operator precedence as getResult, so the length cap applies to the
                // operand being typed.
                if (string.contains("+")){
                    secondExpression = string.substring(string.indexOf("+") + 1);
                }else if (string.contains("-") && !string.contains("×") && !string.contains("÷")){
                    secondExpression = string.substring(string.lastIndexOf("-") + 1);
                }else if (string.contains("×")){
                    secondExpression = string.substring(string.indexOf("×") + 1);
                }else if (string.contains("÷")){
                    secondExpression = string.substring(string.indexOf("÷") + 1);
                }
                // Right after an operator, the first digit of the right operand is appended
                // without a length check.
                if ((string.substring(string.length() -1).equals("+")) || (string.substring(string.length() -1).equals("-")) || (string.substring(string.length() -1).equals("×")) || (string.substring(string.length() -1).equals("÷"))){//运算符末尾
                    string = string + s;
                }else{
                    // An operand may reach 9 digits, or 10 characters when it holds a dot:
                    // "12345678" plus "9" gives "123456789", and the next digit is dropped.
                    boolean isExisted = secondExpression.contains(".");
                    if (isExisted) {
                        if (secondExpression.length() < 10) {
                            string = string + s;
                        }
                    } else {
                        if (secondExpression.length() < 9) {
                            string = string + s;
                        }
                    }
                }
            } else {//只有数字的情况下
                boolean isExisted = string.contains(".");
                if (isExisted) {
                    if (string.length() < 10) {
                        string = string + s;
                    }
                } else {
                    if (string.length() < 9) {
                        string = string + s;
                    }
                }
            }
            // The returned value becomes the whole updated expression rather than the single
            // digit.
            s = string;
            isCounted = false;
        }else {
            // Right after "=", the caller's text becomes just this digit, and later digits extend
            // it.
            isCounted = false;
        }
        return s;
    }

    /**
     * 显示或关闭计算器弹出窗
     */
    public void showPopupWindow() {
        // Toggles: a second call while the window is showing dismisses it. The window is placed at
        // the bottom of the window that holds mMainView.
        if (!this.isShowing()){
            showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
        }else{
            disMissPop();
        }
    }

    public void disMissPop() {
        dismiss();
    }
}
