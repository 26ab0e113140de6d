/*
 * Pops up a calculator keypad at the bottom of the screen and evaluates at most one binary
 * operation at a time, kept as plain text. The constructor inflates the layout, and initView binds
 * every key to one shared click listener. Each click edits the single string existedText and then
 * copies it into the result view. getResult, judgeExpression and updateConditions read that string
 * and its sign flags to split it at its operator and compute "a op b", while appendDigit limits
 * how long an operand may grow. setMainView must be called before showPopupWindow, because that
 * view is the anchor for showAtLocation.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Locale;

import obrelia.com.R;

public class CalculatorPopNew extends PopupWindow {
    /**
     * Anchor for showAtLocation; it stays null until setMainView is called.
     */
    private View mMainView = null;
    /**
     * Cast from the constructor's Context, so constructing with a non-Activity context throws
     * ClassCastException.
     */
    private Activity mContext = null;
    private View mPopView = null;
    private TextView mResultText;
    private ImageView mImgKeyboardhide;

    public void setMainView(View view) {
        mMainView = view;
    }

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
    private Button clearAllButton;
    private ImageButton deleteButton;
    private Button plusButton;
    private Button minusButton;
    private Button multiplyButton;
    private Button divideButton;
    private Button equalsButton;
    private Button dotButton;
    private Button percentButton;
    private Button plusMinusButton;
    private Button clearEntryButton;

    private double num1 = 0, num2 = 0;
    /**
     * The expression being edited, such as "12", "12+3" or "-5×2", or the literal "error". Every
     * key handler reads and rewrites it, and the listener writes it to mResultText after each
     * click.
     */
    private String existedText = "";

    /**
     * Set after "=" is pressed. The next digit or dot then starts a new number instead of
     * extending the result, while an operator key clears it and continues from the result.
     */
    private boolean isCounted = false;
    /**
     * Recomputed by updateConditions from existedText; true when the text starts with "-" and also
     * holds "+", "×" or "÷", e.g. "-5×2".
     */
    private boolean startWithOperator = false;
    /**
     * True when the text starts with "-" and holds a later "-", e.g. "-5-2" or "-5-".
     */
    private boolean startWithSubtract = false;
    /**
     * True when the text has no leading "-" but holds any operator, e.g. "5-2". When all three
     * flags are false, the text is treated as a single number.
     */
    private boolean noStartWithOperator = false;

    public CalculatorPopNew(Context context) {
        mContext = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then becomes the popup's content view.
        mPopView = inflater.inflate(R.layout.in_calcullator_new, null);
        initView(mPopView);
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so the popup takes key focus and reacts to touches
        // outside its bounds.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Fully transparent background, so only the inflated layout's own drawing is visible.
        ColorDrawable dw = new ColorDrawable(Color.argb(0x00, 0x00, 0x00, 0x00));
        setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.btm_pop);
    }
    private void initView(View view) {
        mResultText = (TextView) view.findViewById(R.id.cal_result);
        mImgKeyboardhide = (ImageView) view.findViewById(R.id.img_keyboardhide);
        mImgKeyboardhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissPop();

            }
        });
        // Seeds the state from the layout's initial result text, so the display and existedText
        // start out equal.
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
        clearAllButton = (Button) view.findViewById(R.id.cal_ac);
        percentButton = (Button) view.findViewById(R.id.cal_per);
        plusButton = (Button) view.findViewById(R.id.cal_p);
        minusButton = (Button) view.findViewById(R.id.cal_m);
        multiplyButton = (Button) view.findViewById(R.id.cal_x);
        divideButton = (Button) view.findViewById(R.id.cal_rid);
        equalsButton = (Button) view.findViewById(R.id.cal_toresult);

        clearEntryButton = (Button) view.findViewById(R.id.cal_ce);
        plusMinusButton = (Button) view.findViewById(R.id.cal_pm);
        deleteButton = (ImageButton) view.findViewById(R.id.cal_del);

        // Every key shares one listener that dispatches on view id; the delete key is an
        // ImageButton, so it uses the second overload.
        setListener(digit0Button, digit1Button, digit2Button, digit3Button,
                digit4Button, digit5Button, digit6Button, digit7Button, digit8Button, digit9Button,
                clearAllButton, percentButton, plusButton, minusButton, multiplyButton, divideButton, equalsButton, dotButton,
                clearEntryButton, plusMinusButton);
        setListener(deleteButton);

    }
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Early returns in the percent and dot cases skip the setText at the end, but they
            // leave existedText unchanged anyway.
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
                    // The digit comes from the button's label, so each digit key's text must be
                    // the digit itself.
                    existedText = appendDigit(existedText, ((Button) v).getText().toString());
                    break;
                case R.id.cal_ac:
                    // AC resets to "0", while CE below empties the text completely.
                    existedText = "0";
                    break;
                case R.id.cal_ce:
                    if (existedText.length() > 0) {
                        existedText = "";
                    }
                    break;
                case R.id.cal_per:
                    // Percent only works on a plain number; "error", an empty text and, through
                    // the flag check, any text holding an operator are ignored.
                    if (existedText.equals("error") || existedText.length() == 0) break;
                    updateConditions();

                    if (!startWithOperator && !startWithSubtract && !noStartWithOperator) {
                        if (existedText.equals("0")) return;
                        // Divides the number by 100, e.g. "12.5" becomes "0.125" and "50" becomes
                        // "0.5".
                        double per = Double.parseDouble(existedText) / 100.;
                        existedText = String.valueOf(per);
                    }
                    break;
                case R.id.cal_p:
                    // An empty text or one in exponent form (containing "e") is reset to "0"
                    // instead of getting an operator.
                    if (!existedText.contains("e") && existedText.length() > 0) {
                        // When a full "a op b" is present, it is evaluated first and the new
                        // operator is appended, e.g. "3×4" then "+" gives "12+".
                        if (judgeExpression()) {
                            existedText = getResult();
                            if (existedText.equals("error")) break;
                            existedText = existedText + "+";
                            break;
                        }
                        if (isCounted) {
                            isCounted = false;
                        }
                        // Only the last character is cut, so a leading minus survives, e.g. "-5-"
                        // becomes "-5+".
                        if (existedText.substring(existedText.length() - 1).equals("-")) {
                            existedText = existedText.substring(0, existedText.length() - 1) + "+";
                        } else if (existedText.substring(existedText.length() - 1).equals("×")) {
                            // Swaps a trailing operator for "+". With only one "×" in the text,
                            // replace changes just that one, e.g. "5×" becomes "5+".
                            existedText = existedText.replace("×", "+");
                        } else if (existedText.substring(existedText.length() - 1).equals("÷")) {
                            existedText = existedText.replace("÷", "+");
                        } else if (!existedText.substring(existedText.length() - 1).equals("+")) {
                            existedText = existedText + "+";
                        }
                    } else {
                        existedText = "0";
                    }
                    break;
                case R.id.cal_m:
                    if (!existedText.contains("e") && existedText.length() > 0) {
                        if (judgeExpression()) {
                            existedText = getResult();
                            if (existedText.equals("error")) break;
                            existedText = existedText + "-";
                            break;
                        }
                        if (isCounted) {
                            isCounted = false;
                        }
                        // "5+" becomes "5-". A trailing "-" is left as it is, and any other last
                        // character gets "-" appended.
                        if (existedText.substring(existedText.length() - 1).equals("+")) {
                            existedText = existedText.replace("+", "-");
                        } else if (existedText.substring(existedText.length() - 1).equals("×")) {
                            existedText = existedText.replace("×", "-");
                        } else if (existedText.substring(existedText.length() - 1).equals("÷")) {
                            existedText = existedText.replace("÷", "-");
                        } else if (!existedText.substring(existedText.length() - 1).equals("-")) {
                            existedText = existedText + "-";
                        }
                    } else {
                        existedText = "0";
                    }
                    break;
                case R.id.cal_x:
                    if (!existedText.contains("e") && existedText.length() > 0) {
                        if (judgeExpression()) {
                            existedText = getResult();
                            if (existedText.equals("error")) break;
                            existedText = existedText + "×";
                            break;
                        }
                        if (isCounted) {
                            isCounted = false;
                        }
                        if (existedText.substring(existedText.length() - 1).equals("+")) {
                            existedText = existedText.replace("+", "×");
                        } else if (existedText.substring(existedText.length() - 1).equals("-")) {
                            // Slices off the trailing "-" rather than calling replace, so a
                            // leading minus is kept, e.g. "-5-" becomes "-5×".
                            existedText = existedText.substring(0, existedText.length() - 1) + "×";
                        } else if (existedText.substring(existedText.length() - 1).equals("÷")) {
                            existedText = existedText.replace("÷", "×");
                        } else if (!existedText.substring(existedText.length() - 1).equals("×")) {
                            existedText = existedText + "×";
                        }
                    } else {
                        existedText = "0";
                    }
                    break;
                case R.id.cal_rid:
                    if (!existedText.contains("e") && existedText.length() > 0) {
                        if (judgeExpression()) {
                            existedText = getResult();
                            if (existedText.equals("error")) break;
                            existedText = existedText + "÷";
                            break;
                        }
                        if (isCounted) {
                            isCounted = false;
                        }
                        if (existedText.substring(existedText.length() - 1).equals("+")) {
                            existedText = existedText.replace("+", "÷");
                        } else if (existedText.substring(existedText.length() - 1).equals("-")) {
                            // Same slicing as the other operators, e.g. "-5-" becomes "-5÷".
                            existedText = existedText.substring(0, existedText.length() - 1) + "÷";
                        } else if (existedText.substring(existedText.length() - 1).equals("×")) {
                            existedText = existedText.replace("×", "÷");
                        } else if (!existedText.substring(existedText.length() - 1).equals("÷")) {
                            existedText = existedText + "÷";
                        }
                    } else {
                        existedText = "0";
                    }
                    break;
                case R.id.cal_toresult:
                    // A plain number or an expression with an empty right operand comes back
                    // unchanged from getResult.
                    existedText = getResult();
                    isCounted = true;
                    break;
                case R.id.cal_pm:
                    if (existedText.length() > 0) {
                        try {
                            // Negates a plain number through double, so "5" becomes "-5.0" and
                            // "-5.0" becomes "5.0"; text holding an operator fails to parse and is
                            // kept.
                            num1 = Double.parseDouble(existedText);
                            existedText = "" + (-num1);
                        } catch (NumberFormatException ignored) {
                            // Not a plain number; the text stays as it is.
                        }
                    }
                    break;
                case R.id.cal_dot:
                    // The operand that gets the dot is found with the same operator priority as
                    // appendDigit: "+" first, then "-" only when there is no "×" or "÷", then "×",
                    // then "÷".
                    if (!isCounted) {
                        if (existedText.contains("+") || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷")) {
                            String originstr = null, laststr = null;
                            if (existedText.contains("+")) {
                                originstr = existedText.substring(0, existedText.indexOf("+"));
                                laststr = existedText.substring(existedText.indexOf("+") + 1);
                            } else if (existedText.contains("-") && !existedText.contains("×") && !existedText.contains("÷")) {
                                // lastIndexOf skips a leading minus, so "-3-2" gives the right
                                // operand "2".
                                originstr = existedText.substring(0, existedText.lastIndexOf("-"));
                                laststr = existedText.substring(existedText.lastIndexOf("-") + 1);
                            } else if (existedText.contains("×")) {
                                originstr = existedText.substring(0, existedText.indexOf("×"));
                                laststr = existedText.substring(existedText.indexOf("×") + 1);
                            } else if (existedText.contains("÷")) {
                                originstr = existedText.substring(0, existedText.indexOf("÷"));
                                laststr = existedText.substring(existedText.indexOf("÷") + 1);
                            }
                            boolean containdot = laststr.contains(".");
                            // A dot is added only while the right operand is shorter than 9
                            // characters. An empty operand gets "0.", e.g. "5+" becomes "5+0.".
                            if (laststr.length() < 9) {
                                if (containdot) {
                                    return;
                                }
                                if(laststr.equals("")){
                                    existedText = existedText + "0.";
                                }else{
                                    existedText = existedText + ".";
                                }

                            }
                        } else {
                            boolean containdot = existedText.contains(".");
                            // A plain number of fewer than 9 characters gets a dot, e.g. "12"
                            // becomes "12."; an existing dot means nothing is done.
                            if (existedText.length() < 9) {
                                if (containdot) {
                                    return;
                                }
                                existedText = existedText + ".";
                            }
                        }
                        isCounted = false;
                    } else {
                        // After "=", the dot starts a new number "0." in place of the result.
                        existedText = "0.";
                        isCounted = false;
                    }
                    break;
                case R.id.cal_del:
                    if (existedText.length() > 0) {
                        // Removes one character, whether digit, dot or operator, e.g. "12+"
                        // becomes "12".
                        existedText = existedText.substring(0, existedText.length() - 1);
                    }
                    break;

                default:
                    break;
            }
            mResultText.setText(existedText);
        }
    };
    private void setListener(Button... buttons) {
        for (Button button : buttons)
            button.setOnClickListener(clickListener);
    }

    private void setListener(ImageButton... buttons) {
        for (ImageButton button : buttons)
            button.setOnClickListener(clickListener);
    }

    /**
     * Trims trailing zeros and then a bare trailing dot, only when the text has a "." after its
     * first character. For example, "3.500000" becomes "3.5" and "3.000000" becomes "3"; "100" has
     * no dot and stays as it is.
     */
    public static String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉后面无用的零
            s = s.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return s;
    }

    /**
     * Evaluates "a op b" with a single operator. The text comes back unchanged when it is a plain
     * number or the second operand is still empty. Dividing by zero gives "error".
     */
    private String getResult(){
        updateConditions();
        // All flags false means there is no operator to apply (a plain, possibly negative,
        // number), so the text is returned as it is.
        if (!startWithOperator && !noStartWithOperator && !startWithSubtract) {
            return existedText;
        }
        // Operators are tested in the order "+", "×", "÷", "-", so a leading minus is read as the
        // sign of the left operand, e.g. "-3+2" splits into "-3" and "2" and gives -1.
        if (existedText.contains("+")) {
            String originstr = existedText.substring(0, existedText.indexOf("+"));
            String laststr = existedText.substring(existedText.indexOf("+") + 1);
            if (laststr.equals("")) {
                return existedText;
            } else {
                double result = Double.parseDouble(originstr) + Double.parseDouble(laststr);
                // %f gives six decimals, and Locale.ROOT keeps "." as the separator so the result
                // can be parsed again later; for example, 1.5+2 gives "3.500000" and then "3.5".
                return subZeroAndDot(String.format(Locale.ROOT, "%f", result));
            }
        } else if (existedText.contains("×")) {
            String originstr = existedText.substring(0, existedText.indexOf("×"));
            String laststr = existedText.substring(existedText.indexOf("×") + 1);
            if (laststr.equals("")) {
                return existedText;
            } else {
                double result = Double.parseDouble(originstr) * Double.parseDouble(laststr);
                // The exact double is rounded half-up to 10 places and then trimmed, e.g. 0.1×3
                // gives "0.3000000000" and then "0.3".
                return subZeroAndDot(new BigDecimal(result).setScale(10, BigDecimal.ROUND_HALF_UP).toString());
            }
        } else if (existedText.contains("÷")) {
            String originstr = existedText.substring(0, existedText.indexOf("÷"));
            String laststr = existedText.substring(existedText.indexOf("÷") + 1);
            // The zero check runs before dividing, so "5÷0" and "5÷0.0" both give "error"; the
            // operator keys then leave "error" in place.
            if (!laststr.equals("") && Double.parseDouble(laststr) == 0) {
                return "error";
            } else if (laststr.equals("")) {
                return existedText;
            } else {
                double result = Double.parseDouble(originstr) / Double.parseDouble(laststr);
                // For example, 1÷3 gives "0.3333333333".
                return subZeroAndDot(new BigDecimal(result).setScale(10, BigDecimal.ROUND_HALF_UP).toString());
            }
        } else if (existedText.contains("-")) {
            // The split is at the last "-", so "-3-2" gives "-3" minus "2", which is -5.
            String originstr = existedText.substring(0, existedText.lastIndexOf("-"));
            String laststr = existedText.substring(existedText.lastIndexOf("-") + 1);
            if (laststr.equals("")) {
                return existedText;
            } else {
                double result = Double.parseDouble(originstr) - Double.parseDouble(laststr);
                return subZeroAndDot(String.format(Locale.ROOT, "%f", result));
            }
        }
        return null;
    }

    /**
     * True only when an operator has a non-empty right operand, e.g. "4×2" gives true while "4×"
     * and "-4" give false. The operator keys use it to chain calculations.
     */
    private boolean judgeExpression() {
        updateConditions();
        if (startWithOperator || noStartWithOperator || startWithSubtract) {
            if (existedText.contains("+")) {
                String laststr = existedText.substring(existedText.indexOf("+") + 1);
                return !laststr.equals("");
            } else if (existedText.contains("×")) {
                String laststr = existedText.substring(existedText.indexOf("×") + 1);
                return !laststr.equals("");
            } else if (existedText.contains("÷")) {
                String laststr = existedText.substring(existedText.indexOf("÷") + 1);
                return !laststr.equals("");
            } else if (existedText.contains("-")) {
                // For "-5-", the last "-" is the trailing one, so the right operand is empty and
                // the result is false.
                String laststr = existedText.substring(existedText.lastIndexOf("-") + 1);
                return !laststr.equals("");
            }
        }
        return false;
    }

    private void updateConditions() {
        // A leading "-" is a sign, so the three flags tell a negative number apart from an
        // expression: "-5" sets none, "-5×2" sets startWithOperator, "-5-2" sets startWithSubtract
        // and "5-2" sets noStartWithOperator.
        startWithOperator = existedText.startsWith("-") && (existedText.contains("+")
                || existedText.contains("×") || existedText.contains("÷"));
        startWithSubtract = existedText.startsWith("-")
                && existedText.lastIndexOf("-") != 0;
        noStartWithOperator = !existedText.startsWith("-") && (existedText.contains("+")
                || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷"));
    }

    /**
     * After "=", the pressed digit alone is returned, replacing the result; for example, pressing
     * 7 after a result of "12" gives "7".
     */
    private String appendDigit(String oldstr, String addstr) {
        if (!isCounted) {
            // Exponent-form text is dropped, and "0" becomes empty, so the next digit replaces it
            // instead of producing "05".
            if (oldstr.contains("e")) {
                oldstr = "0";
            }
            if (oldstr.equals("0")) {
                oldstr = "";
            }
            if (oldstr.contains("+") || oldstr.contains("-") || oldstr.contains("×") || oldstr.contains("÷")) {
                String laststr = null;
                if (oldstr.contains("+")) {
                    laststr = oldstr.substring(oldstr.indexOf("+") + 1);
                } else if (oldstr.contains("-") && !oldstr.contains("×") && !oldstr.contains("÷")) {
                    laststr = oldstr.substring(oldstr.lastIndexOf("-") + 1);
                } else if (oldstr.contains("×")) {
                    laststr = oldstr.substring(oldstr.indexOf("×") + 1);
                } else if (oldstr.contains("÷")) {
                    laststr = oldstr.substring(oldstr.indexOf("÷") + 1);
                }
                // A digit right after an operator is always appended, because it starts the right
                // operand.
                if (oldstr.substring(oldstr.length() - 1).equals("+") || oldstr.substring(oldstr.length() - 1).equals("-") || oldstr.substring(oldstr.length() - 1).equals("×") || oldstr.substring(oldstr.length() - 1).equals("÷")) {
                    oldstr = oldstr + addstr;
                } else {
                    if (laststr.contains(".")) {
                        // An operand is capped at 10 characters when it has a dot and 9 without,
                        // and extra digits are ignored; for example, "123456789" followed by 1
                        // stays "123456789".
                        if (laststr.length() < 10) {
                            oldstr = oldstr + addstr;
                        }
                    } else {
                        if (laststr.length() < 9) {
                            oldstr = oldstr + addstr;
                        }
                    }
                }
            } else {
                if (oldstr.contains(".")) {
                    if (oldstr.length() < 10) {
                        oldstr = oldstr + addstr;
                    }
                } else {
                    if (oldstr.length() < 9) {
                        oldstr = oldstr + addstr;
                    }
                }
            }
            // The updated text is returned through addstr.
            addstr = oldstr;
            isCounted = false;
        } else {
            isCounted = false;
        }
        return addstr;
    }

    /**
     * Works as a toggle: it shows the popup at the bottom of the anchor view's window, or
     * dismisses it if it is already showing.
     */
    public void showPopupWindow() {
        if (!this.isShowing()) {
            this.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
        } else {
            this.disMissPop();
        }
    }

    /*
     * 消失
     */
    public void disMissPop() {
        // Used by the hide-keyboard icon and by the second press of showPopupWindow.
        dismiss();
    }
}
