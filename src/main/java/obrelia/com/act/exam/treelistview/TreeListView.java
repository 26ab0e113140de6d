/*
 * upTreeList links a flat NodeResource list into Node objects with parent and child references.
 * refreshShown then flattens it depth first into mShown, which holds the roots plus the children
 * of expanded nodes and is what TreeAda displays. Row clicks toggle expansion and rebuild mShown,
 * and checkbox changes write into the Node. getChooseCode scans mNodeList, so ticked nodes count
 * even when collapsed out of view.
 */
package obrelia.com.act.exam.treelistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obrelia.com.model.ExamTreeRange;
import obrelia.com.model.Node;
import obrelia.com.model.NodeResource;

/**
 * A list showing a tree of NodeResource rows. Tapping a row opens or closes its children; the box
 * ticks the row. getChooseCode returns the ticked rows.
 */
public class TreeListView extends ListView {

    /**
     * Every node in input order, shown or not; upTreeList rebuilds it from scratch.
     */
    public List<Node> mNodeList = new ArrayList<>();
    private List<Node> mShown = new ArrayList<>();
    private TreeAda mAda = null;

    public TreeListView(Context context) {
        super(context);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A ListView position is an index into mShown; toggling a leaf flips its flag but
                // shows no new rows.
                Node node = mShown.get(position);
                node.setExpanded(!node.isExpanded());
                refreshShown();
            }
        });
    }

    /** Rebuilds the tree; a parent id matching no row makes a top-level row. */
    public void upTreeList(Context context, List<NodeResource> list) {
        mNodeList.clear();
        // With duplicate curIds the later node wins the map entry, so children attach only to it.
        Map<String, Node> byId = new HashMap<>();
        for (NodeResource r : list) {
            Node node = new Node(r.getParentId(), r.getCurId(), r.getName(), r.getCode());
            // All nodes are new on each rebuild, so earlier expansion and ticks are lost.
            node.setChildren(new ArrayList<Node>());
            mNodeList.add(node);
            byId.put(r.getCurId(), node);
        }
        // Linking runs after every node is mapped, so a child may come before its parent in the
        // input.
        for (Node node : mNodeList) {
            Node parent = byId.get(node.getParentId());
            if (parent != null) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        // The adapter is created and set only on the first rebuild and reused after that.
        if (mAda == null) {
            mAda = new TreeAda(context);
            setAdapter(mAda);
        }
        refreshShown();
    }

    public List<ExamTreeRange> getChooseCode() {
        List<ExamTreeRange> list = new ArrayList<>();
        for (Node node : mNodeList) {
            // A ticked parent does not tick its children; only nodes ticked themselves are
            // returned, in input order.
            if (node.isChecked()) {
                ExamTreeRange range = new ExamTreeRange();
                range.setCode(node.getCode());
                range.setName(node.getName());
                list.add(range);
            }
        }
        return list;
    }

    private void refreshShown() {
        mShown.clear();
        for (Node node : mNodeList) {
            if (node.getParent() == null) {
                addShown(node);
            }
        }
        mAda.notifyDataSetChanged();
    }

    private void addShown(Node node) {
        mShown.add(node);
        // Pre-order walk: a node, then its children in input order, descending only through
        // expanded nodes.
        if (node.isExpanded()) {
            for (Node child : node.getChildren()) {
                addShown(child);
            }
        }
    }

    private static int level(Node node) {
        int level = 0;
        // Counts ancestors: a root is 0 and a grandchild is 2.
        for (Node p = node.getParent(); p != null; p = p.getParent()) {
            level++;
        }
        return level;
    }

    private class TreeAda extends BaseAdapter {
        private Context mContext;

        TreeAda(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mShown.size();
        }

        @Override
        public Object getItem(int position) {
            return mShown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(mContext);
                row.setGravity(Gravity.CENTER_VERTICAL);
                CheckBox box = new CheckBox(mContext);
                // A non-focusable box lets row clicks reach the ListView's item click listener.
                box.setFocusable(false);
                row.addView(box);
                row.addView(new TextView(mContext));
            }
            CheckBox box = (CheckBox) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            final Node node = mShown.get(position);
            // The indent is 40 px per level, so a grandchild starts 80 px in.
            row.setPadding(40 * level(node), 20, 20, 20);
            // Leaves get no mark, expanded parents get "- " and collapsed ones "+ ".
            String mark = node.getChildren().isEmpty() ? "" : (node.isExpanded() ? "- " : "+ ");
            name.setText(mark + node.getName());
            // The old listener is cleared first; otherwise setChecked on a recycled row would
            // write into the node that row showed before.
            box.setOnCheckedChangeListener(null);
            box.setChecked(node.isChecked());
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    node.setChecked(isChecked);
                }
            });
            return row;
        }
    }
}
