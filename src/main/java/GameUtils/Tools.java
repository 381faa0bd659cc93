package GameUtils;

import GameData.DATA;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.Pattern;

public class Tools {
	static HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();

	public static Bitmap readBitMap(Context context, int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inScaled = false;
		return BitmapFactory.decodeResource(context.getResources(), id, opt);
	}

	/** drawable name + i, e.g. btn0 */
	public static int Imgid(String name, int i) {
		return DATA.context.getResources().getIdentifier(name + i,
				"drawable", DATA.context.getPackageName());
	}

	public static Bitmap readBitmapFromAssetFile(String path) {
		InputStream in = null;
		try {
			in = DATA.context.getAssets().open(path);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** draws im scaled by sf about its point (ax, ay), which lands on (x, y) */
	public static void paintSF(Bitmap im, Canvas g, float x, float y, float ax,
			float ay, float sf, Paint p) {
		g.save();
		g.translate(x, y);
		g.scale(sf, sf);
		g.drawBitmap(im, -ax, -ay, p);
		g.restore();
	}

	/** num from a strip of the digits 0-9; top at y, anchor 0 left, 1 centre, 2 right of x */
	public static void paintNums(Canvas g, Bitmap im, int num, float x,
			float y, byte anchor, Paint p) {
		String s = String.valueOf(num);
		int w = im.getWidth() / 10;
		x -= anchor * s.length() * w / 2f;
		for (int i = 0; i < s.length(); i++) {
			paintImage(g, im, x + i * w, y, (s.charAt(i) - '0') * w, 0, w,
					im.getHeight(), p);
		}
	}

	/** the clip (sx, sy, w, h) of im at (x, y) */
	public static void paintImage(Canvas g, Bitmap im, float x, float y,
			int sx, int sy, int w, int h, Paint p) {
		g.drawBitmap(im, new Rect(sx, sy, sx + w, sy + h), new RectF(x, y, x
				+ w, y + h), p);
	}

	/** text in an asset font, top at y, wrapped to width w */
	public static void paintString(Canvas g, int color, String s, float x,
			float y, float w, float size, String font, Paint.Align align,
			Paint p) {
		Paint q = new Paint(p);
		q.setColor(color);
		q.setTextSize(size);
		q.setTextAlign(align);
		Typeface tf = fonts.get(font);
		if (tf == null) {
			tf = Typeface.createFromAsset(DATA.context.getAssets(), font);
			fonts.put(font, tf);
		}
		q.setTypeface(tf);
		int start = 0;
		while (start < s.length()) {
			int end = start + 1;
			while (end < s.length() && s.charAt(end) != '\n'
					&& q.measureText(s, start, end + 1) <= w) {
				end++;
			}
			y += size;
			g.drawText(s, start, end, x, y, q);
			y += size / 5;
			start = end < s.length() && s.charAt(end) == '\n' ? end + 1 : end;
		}
	}

	/** {width, height} of one character */
	public static int[] getStrWH(Canvas g, Paint p, int size) {
		Paint q = new Paint(p);
		q.setTextSize(size);
		Paint.FontMetrics m = q.getFontMetrics();
		return new int[] { (int) q.measureText("国"),
				(int) (m.descent - m.ascent) };
	}

	public static String[] splitString(String s, String sep) {
		return s.split(Pattern.quote(sep));
	}
}
