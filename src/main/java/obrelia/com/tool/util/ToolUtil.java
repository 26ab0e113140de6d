package obrelia.com.tool.util;

import android.text.TextUtils;

import com.garsazo.lib.util.xStr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obrelia.com.model.ctx.Flow;
import obrelia.com.model.rsp.Pair;
import obrelia.com.model.test.model.CRModel;
import obrelia.com.model.test.model.SurveyOption;

/**
 * Helpers for default spinner entries, flow labels, option check states and counters.
 */
public class ToolUtil {

    /**
     * Code of the default ("all" / "please choose") entry.
     */
    public static final String DEF_CODE = "-10";

    /**
     * Puts the default entry first: "全部" for type 0, "请选择" otherwise.
     */
    public static List<Pair> addDef(List<Pair> list, int type) {
        list.add(0, new Pair(DEF_CODE, type == 0 ? "全部" : "请选择"));
        return list;
    }

    /**
     * A new list: the default entry followed by the given pairs.
     */
    public static List<Pair> defPairList(List<Pair> list, int type) {
        List<Pair> result = new ArrayList<>();
        if (list != null) {
            result.addAll(list);
        }
        return addDef(result, type);
    }

    public static boolean isDefSel(String code) {
        return xStr.isEmpty(code) || DEF_CODE.equals(code);
    }

    /**
     * Index of the pair with this code; 0 when none matches, -1 for an empty list.
     */
    public static int getDefSelect(List<Pair> list, String code) {
        if (list == null || list.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && code != null && code.equals(list.get(i).getCode())) {
                return i;
            }
        }
        return 0;
    }

    public static List<Flow> convertFlows(List<Pair> pairs) {
        List<Flow> flows = new ArrayList<>();
        if (pairs == null) {
            return flows;
        }
        for (Pair pair : pairs) {
            if (pair != null) {
                flows.add(new Flow(pair));
            }
        }
        return flows;
    }

    /**
     * Codes of the selected flows joined with ",".
     */
    public static String readFlow(List<Flow> flows) {
        List<String> codes = new ArrayList<>();
        for (Flow flow : flows) {
            if (flow != null && flow.isSelect()) {
                codes.add(flow.getCode());
            }
        }
        return TextUtils.join(",", codes);
    }

    /**
     * Selects exactly the flows whose codes are in the ","-joined codes.
     */
    public static List<Flow> writeFlow(List<Flow> flows, String codes) {
        List<String> list = xStr.isEmpty(codes) ? new ArrayList<>() : Arrays.asList(codes.split(","));
        for (Flow flow : flows) {
            if (flow != null) {
                flow.setSelect(list.contains(flow.getCode()));
            }
        }
        return flows;
    }

    public static List<CRModel> convertToCrModels(List<Pair> pairs) {
        return convert(pairs, "C", false);
    }

    public static List<CRModel> convertToCrCModels(List<Pair> pairs) {
        return convert(pairs, "C", false);
    }

    /**
     * Checkbox models that start checked.
     */
    public static List<CRModel> convertToCrCModelsB(List<Pair> pairs) {
        return convert(pairs, "C", true);
    }

    private static List<CRModel> convert(List<Pair> pairs, String modl, boolean checked) {
        List<CRModel> models = new ArrayList<>();
        if (pairs == null) {
            return models;
        }
        for (Pair pair : pairs) {
            if (pair != null) {
                CRModel model = new CRModel(pair, modl);
                model.setRetd(checked);
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Single choice: only the item with the model's code stays checked.
     */
    public static void checkRCRItem(List<CRModel> list, CRModel model) {
        for (CRModel item : list) {
            if (item != null) {
                item.setRetd(item.getCode() != null && item.getCode().equals(model.getCode()));
            }
        }
    }

    /**
     * Multiple choice: sets the item with the model's code to checked.
     */
    public static void checkCCRItem(List<CRModel> list, CRModel model, boolean checked) {
        for (CRModel item : list) {
            if (item != null && item.getCode() != null && item.getCode().equals(model.getCode())) {
                item.setRetd(checked);
            }
        }
    }

    /**
     * Checks the items whose codes occur in checkedModels and clears the others.
     */
    public static void checkRCRItems(List<CRModel> list, List<CRModel> checkedModels) {
        List<String> codes = new ArrayList<>();
        for (CRModel model : checkedModels) {
            if (model != null) {
                codes.add(model.getCode());
            }
        }
        for (CRModel item : list) {
            if (item != null) {
                item.setRetd(codes.contains(item.getCode()));
            }
        }
    }

    /**
     * Single choice on survey options; isChecked is "1" or "0".
     */
    public static List<SurveyOption> checkRItem(List<SurveyOption> list, SurveyOption model) {
        for (SurveyOption item : list) {
            if (item != null) {
                boolean same = item.getOptionNo() != null && item.getOptionNo().equals(model.getOptionNo());
                item.setIsChecked(same ? "1" : "0");
            }
        }
        return list;
    }

    public static List<SurveyOption> checkCItem(List<SurveyOption> list, SurveyOption model, boolean checked) {
        for (SurveyOption item : list) {
            if (item != null && item.getOptionNo() != null && item.getOptionNo().equals(model.getOptionNo())) {
                item.setIsChecked(checked ? "1" : "0");
            }
        }
        return list;
    }

    /**
     * A counter as text, "0" when empty.
     */
    public static String getRet(String count) {
        return String.valueOf(xStr.String2Int(count));
    }

    public static String plusRet(String count) {
        return String.valueOf(xStr.String2Int(count) + 1);
    }

    public static String minsRet(String count) {
        return String.valueOf(xStr.min20(xStr.String2Int(count)));
    }
}
