/*
 * Binds one person card per Exam1Bean: header text comes from the item's title, and an
 * ExamPlanFirstAda built from the item's list fills the list_ready view. Each event from that
 * inner adapter carries three positions; the handler here appends the card's adapter position and
 * passes the call to the matching listener set on this adapter. The type string goes to the inner
 * adapter too, and "2" hides the rate views.
 */
package obrelia.com.views.examplan.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import obrelia.com.R;
import obrelia.com.views.examplan.bean.Exam1Bean;

public class ExamPlanAda extends BaseQuickAdapter<Exam1Bean, BaseViewHolder> {
    /**
     * type becomes empty rather than null, so the type check in convert can run.
     */
    public ExamPlanAda(List<Exam1Bean> data) {
        super(R.layout.exam_plan_part, data);
        type = "";
    }

    public ExamPlanAda(List<Exam1Bean> data, String mtype) {
        super(R.layout.exam_plan_part, data);
        // mtype is kept as given; convert calls equals on it, so it must not be null.
        this.type = mtype;
    }


    private String type;
    private Clickgroup clickgroup;
    private Clickcount clickcount;
    private ClickkeepTime clickkeepTime;
    private ClickrestLength clickrestLength;
    private clickInput mClickInput;

    public Clickgroup getClickgroup() {
        return clickgroup;
    }

    public void setClickgroup(Clickgroup clickgroup) {
        this.clickgroup = clickgroup;
    }

    public Clickcount getClickcount() {
        return clickcount;
    }

    public void setClickcount(Clickcount clickcount) {
        this.clickcount = clickcount;
    }

    public ClickkeepTime getClickkeepTime() {
        return clickkeepTime;
    }

    public void setClickkeepTime(ClickkeepTime clickkeepTime) {
        this.clickkeepTime = clickkeepTime;
    }

    public ClickrestLength getClickrestLength() {
        return clickrestLength;
    }

    public void setClickrestLength(ClickrestLength clickrestLength) {
        this.clickrestLength = clickrestLength;
    }

    /**
     * All five callback interfaces share one shape: the list and three positions from the inner
     * adapter, then the card position.
     */
    public interface clickInput {
        void clickItem(List<String> selList, int postion1, int position2, int position3, int position);
    }

    public interface Clickgroup {
        void clickItem(List<String> selList, int postion1, int position2, int position3, int position);
    }

    public interface Clickcount {
        void clickItem(List<String> selList, int postion1, int position2, int position3, int position);
    }

    public interface ClickkeepTime {
        void clickItem(List<String> selList, int postion1, int position2, int position3, int position);
    }

    public interface ClickrestLength {
        void clickItem(List<String> selList, int postion1, int position2, int position3, int position);
    }

    /**
     * Each listener must be set before its inner event fires, since the handlers below call them
     * without a null check.
     */
    public void setClickInput(clickInput clickInput) {
        this.mClickInput = clickInput;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Exam1Bean item) {
        // A null item leaves the view as it was bound before.
        if (item == null) return;
        // Concatenating with "" turns a null name into the text "null" instead of passing null.
        helper.setText(R.id.name, "" + item.getTitle().getName());
        // "01" shows male and "02" shows female. Any other code clears the gender text.
        if (item.getTitle().getSexual().equals("01")) {
            helper.setText(R.id.gender, "男");
        } else if (item.getTitle().getSexual().equals("02")) {
            helper.setText(R.id.gender, "女");
        } else {
            helper.setText(R.id.gender, "");
        }
        helper.setText(R.id.age, "" + item.getTitle().getAge());

        // Height, weight and rate come from the preformatted Str fields, not the raw values.
        helper.setText(R.id.height, item.getTitle().getHeightStr());
        helper.setText(R.id.weight, item.getTitle().getWeightStr());
        helper.setText(2131297026, item.getTitle().getRateStr());

        helper.setText(R.id.targetValueName, "" + item.getTitle().getTargetValueName());
        helper.setText(R.id.secondTargetName, "" + item.getTitle().getSecondTargetName());
        helper.setText(R.id.secondTargetValueName, "" + item.getTitle().getSecondTargetValueName());

        // Only type "2" hides both rate views; other types leave their visibility unchanged.
        if (type.equals("2")) {
            helper.setGone(2131297026, false);
            helper.setGone(R.id.tv_rate, false);
        }


        // Each bind builds a new inner adapter and new handlers for this item's list.
        ExamPlanFirstAda mexamPlanFirstAda = new ExamPlanFirstAda(item.getList(), mContext, type);
        helper.setAdapter(R.id.list_ready, mexamPlanFirstAda);

        mexamPlanFirstAda.setClickInput(new ExamPlanFirstAda.ClickInput() {
            @Override
            public void clickItem(List<String> selList, int postion1, int postion2, int postion3) {
                // getAdapterPosition is read at click time, so it gives the card's position then,
                // not when it was bound.
                mClickInput.clickItem(selList, postion1, postion2, postion3, helper.getAdapterPosition());
            }
        });

        mexamPlanFirstAda.setClickgroup(new ExamPlanFirstAda.Clickgroup() {
            @Override
            public void clickItem(List<String> selList, int postion1, int postion2, int postion3) {
                // The group, count, keep-time and rest-length events are routed the same way, each
                // to its own listener.
                clickgroup.clickItem(selList, postion1, postion2, postion3, helper.getAdapterPosition());
            }
        });

        mexamPlanFirstAda.setClickcount(new ExamPlanFirstAda.Clickcount() {
            @Override
            public void clickItem(List<String> selList, int postion1, int postion2, int postion3) {
                clickcount.clickItem(selList, postion1, postion2, postion3, helper.getAdapterPosition());
            }
        });

        mexamPlanFirstAda.setClickkeepTime(new ExamPlanFirstAda.ClickkeepTime() {
            @Override
            public void clickItem(List<String> selList, int postion1, int postion2, int postion3) {
                clickkeepTime.clickItem(selList, postion1, postion2, postion3, helper.getAdapterPosition());
            }
        });

        mexamPlanFirstAda.setClickrestLength(new ExamPlanFirstAda.ClickrestLength() {
            @Override
            public void clickItem(List<String> selList, int postion1, int postion2, int postion3) {
                clickrestLength.clickItem(selList, postion1, postion2, postion3, helper.getAdapterPosition());
            }
        });
    }
}
