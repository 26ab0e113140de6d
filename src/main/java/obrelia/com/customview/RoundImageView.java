package obrelia.com.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 可裁剪为圆角或圆形的ImageView, 默认scaletype 为 center_inside
 */
public class RoundImageView extends ImageView {

	/**
	 * Drawing bounds, reset to the full view in onLayout. Circle mode narrows it to a centred
	 * square during draw.
	 */
	private final RectF roundRect = new RectF();//getWidth() getHeigh()  初始化的 RectF
	private float rect_adius = 8;//圆角半径,默认8dp
	private final Paint maskPaint = new Paint();//遮罩画笔
	private final Paint zonePaint = new Paint();

	private int imageWidth;
	private int imageHeight;

	/**
	 * Read on every draw; any value other than 1 or 2 draws the plain image. Assigning it does not
	 * redraw by itself.
	 */
	public int isCircle = 0;// 0:不裁剪,   1:圆角,  2:圆形

	private boolean scaleToWidth = false;

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundImageView(Context context) {
		super(context);
		init();
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The default radius of 8 is scaled by density, e.g. 16 px at density 2.0. setRectAdius takes
	 * pixels and does not scale.
	 */
	private void init() {
		//图片的显示方式,按比例显示在控件上,  //ImageView#setScaleType
		setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		maskPaint.setAntiAlias(true);// 设置画笔的锯齿效果
		// SRC_IN keeps image pixels only where the white shape was drawn in the layer below, which
		// gives the rounded or circular clip.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		zonePaint.setAntiAlias(true);
		zonePaint.setColor(0xFFFFFFFF);


		// DisplayMetrics类中属性density
		float density = getResources().getDisplayMetrics().density;
		// 按屏幕密度换算圆角半径
		rect_adius = rect_adius * density;
	}



	public void setRectAdius(float radius) {
		rect_adius = radius;
		invalidate();
	}

	/**
	 * 根据控件的宽高设置绘制区域
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		int w = getWidth();
		int h = getHeight();

		roundRect.set(0, 0, w, h);
	}

	@Override
	public void draw(Canvas canvas) {
		int saveCount = canvas.getSaveCount();

		if (isCircle == 2) {

			//得到矩形的长宽
			int height = (int) roundRect.height();
			int width = (int) roundRect.width();

			// Example: a 200x300 view becomes the square (0,50,200,300-50), and the radius is 100
			// by integer division.
			if (height > width) {
				// 取居中的正方形区域
				roundRect.set(0, (height - width) / 2, width, height - (height - width) / 2);

			} else {
				roundRect.set((width - height) / 2, 0, width - (width - height) / 2, height);
			}

			//最短边的一半作为圆形半径
			rect_adius = (height > width) ? width / 2 : height / 2;
			// Circle mode overwrites rect_adius with half the shorter side, so a radius set
			// through setRectAdius is lost after a circle draw.
			canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);

			canvas.drawRoundRect(roundRect, rect_adius, rect_adius, zonePaint);

			//ImageView#saveLayer(RectF, Paint, int)
			//指定标准图层为画笔,  FLAGs: ALL_SAVE_FLAG
			canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
		} else if (isCircle == 1) {
			canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);

			//实心圆角矩形(要设置 混合模式才有)
			//ImageView#drawRoundRect(RectF(), float, float, Paint)
			/**
			 * RectF 矩形的句柄
			 * radius x轴上的半径
			 * radius y轴上的半径
			 */
			canvas.drawRoundRect(roundRect, rect_adius, rect_adius, zonePaint);

			//ImageView#saveLayer(RectF, Paint, int)
			//指定标准图层为画笔
			canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
		}
		super.draw(canvas);

		canvas.restoreToCount(saveCount);
	}

	public void setImageWidth(int width) {
		this.imageWidth = width;
	}

	public void setImageHeight(int height) {
		this.imageHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);

		int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Check specs if we are scaling to the width of the screen
		boolean ww = (specModeWidth == MeasureSpec.EXACTLY || specModeWidth == MeasureSpec.AT_MOST);
		// Check specs if we are scaling to the hight of the screen
		boolean hh = (specModeHeight == MeasureSpec.EXACTLY || specModeHeight == MeasureSpec.AT_MOST);

		if (ww) {
			scaleToWidth = true;
		} else if (hh) {
			scaleToWidth = false;
		} else {
			// At least one dimension must be EXACTLY or AT_MOST. Width wins when both are.
			throw new IllegalStateException(
					"width or height needs to be set to match_parent or a specific dimension");
		}
		// Lets keep image aspect ratio
		// If there is no image size, measure as a normal ImageView
		if (this.imageWidth == 0) {
			// With no image width set, this measures as a plain ImageView. Once imageWidth is set,
			// imageHeight must be nonzero.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		if (scaleToWidth) {
			// We are scaling to the width of the screen
			int w = imageWidth;
			int h = imageHeight;

			int sw = specSizeWidth;
			// Keeps the image aspect ratio. A 400x300 image at width 800 gives height 600; if the
			// spec allows only 500, it becomes 666x500.
			int sh = sw * h / w;

			if (specSizeHeight > 0 && sh > specSizeHeight) {
				sh = specSizeHeight;
				sw = sh * w / h;
			}
			//====img view change to CENTER_CROP
			// or can set to FIT_XY
			setScaleType(ImageView.ScaleType.CENTER_CROP);
			//====
			setMeasuredDimension(sw, sh);
		} else {
			// Scale to the height of screen instead

			int padViewHight = 0;
			if (this.getParent() != null && this.getParent().getParent() != null) {
				// When both parents exist, the grandparent must be a RelativeLayout. Its vertical
				// padding is subtracted from the measured height.
				padViewHight += ((RelativeLayout) this.getParent().getParent()).getPaddingTop();
				padViewHight += ((RelativeLayout) this.getParent().getParent()).getPaddingBottom();
			}

			int w = imageWidth;
			int h = imageHeight;

			int sh = specSizeHeight;
			int sw = sh * w / h;

			setMeasuredDimension(sw, sh - padViewHight);
		}
	}
}
