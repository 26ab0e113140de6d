// Stand-in for BJCA AnySign SignatureAPI (vendor hand-signature SDK, not served): a dialog to draw each signature, which returns what was drawn, and a request packet (JSON) of the document, signatures and seals.
package cn.org.bjca.anysign.android.api.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Base64;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.org.bjca.anysign.android.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

public class SignatureAPI {
    private final Context context;
    private String channel;
    private OriginalContent content;
    private final SparseArray<SignatureObj> objs = new SparseArray<>();
    private final SparseArray<Bitmap> signatures = new SparseArray<>();
    private final List<CachetObj> cachets = new ArrayList<>();
    private OnSignatureResultListener listener;

    public SignatureAPI(Context context) {
        this.context = context;
    }

    public int setChannel(String channel) {
        this.channel = channel;
        return 0;
    }

    public int setOrigialContent(OriginalContent content) {
        this.content = content;
        return 0;
    }

    /**
     * This stub ignores the capture settings and returns 0 without starting anything, whereas the
     * AnySign SDK uses these settings to set up its handwriting recognition check.
     */
    public int startOCR(OCRCapture capture) {
        return 0;
    }

    public int addSignatureObj(SignatureObj obj) {
        objs.put(obj.index, obj);
        return 0;
    }

    public int addChachetObj(CachetObj obj) {
        cachets.add(obj);
        return 0;
    }

    public void setOnSignatureResultListener(OnSignatureResultListener listener) {
        this.listener = listener;
    }

    public int showSignatureDialog(final int index) {
        final SignatureObj obj = objs.get(index);
        if (obj == null) return -1;
        final Pad pad = new Pad(context);
        pad.setMinimumHeight(obj.single_dialog_height);
        new AlertDialog.Builder(context).setView(pad)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bitmap drawn = Bitmap.createScaledBitmap(pad.bitmap(), Math.max(1, obj.single_width), Math.max(1, obj.single_height), true);
                        signatures.put(index, drawn);
                        if (listener != null) listener.onSignResult(new SignResult(drawn, index));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onCancel(index, SignatureType.SIGN_TYPE_SIGN);
                    }
                }).show();
        return 0;
    }

    public int isReadyToGen() {
        if (content == null) return -1;
        for (int i = 0; i < objs.size(); i++)
            if (objs.valueAt(i).nessesary && signatures.get(objs.keyAt(i)) == null) return -2;
        return signatures.size() == 0 ? -3 : 0;
    }

    public Object genSignRequest() {
        try {
            JSONObject req = new JSONObject().put("channel", channel);
            if (content != null) req.put("businessId", content.businessId).put("templateId", content.templateId)
                    .put("contentType", content.type).put("content", Base64.encodeToString(content.content, Base64.NO_WRAP));
            JSONArray signs = new JSONArray();
            for (int i = 0; i < signatures.size(); i++) {
                SignatureObj obj = objs.get(signatures.keyAt(i));
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                signatures.valueAt(i).compress(Bitmap.CompressFormat.PNG, 100, png);
                signs.put(new JSONObject().put("index", obj.index).put("name", obj.Signer.name).put("idNo", obj.Signer.idNo)
                        .put("cardType", obj.Signer.cardType.name()).put("keyword", obj.SignRule.kwRule == null ? null : obj.SignRule.kwRule.keyword)
                        .put("image", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));
            }
            JSONArray seals = new JSONArray();
            for (CachetObj c : cachets) seals.put(new JSONObject().put("tid", c.tid).put("owner", c.signer.name).put("tss", c.IsTSS));
            return req.put("signatures", signs).put("cachets", seals).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public void resetAPI() {
        signatures.clear();
    }

    public void finalizeAPI() {
        signatures.clear();
        objs.clear();
        cachets.clear();
        content = null;
        listener = null;
    }

    static class Pad extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Pad(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            paint.setColor(Color.BLACK);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) path.moveTo(e.getX(), e.getY());
            else path.lineTo(e.getX(), e.getY());
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        Bitmap bitmap() {
            Bitmap b = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            draw(new Canvas(b));
            return b;
        }
    }
}
