/*
 * Loads the pay settings once, on the first getPayConfig, from the asset file through the context
 * given to setGameContext, so that setter has to run first. The parser walks the start tags in
 * document order. A payWay directly under the root defines a way's name and open flag, and a goods
 * tag starts a new current item. A payWay nested in a goods copies the name and open flag of the
 * same-id way and adds its own fee code and the goods price. Redeem tags fill the code-to-reward
 * map. The static context and bak string are shared with the SDK and callback classes.
 */
package com.qualatec.twOfflineSdk.paycfg;

import android.content.Context;
import android.util.Xml;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.tools.Tools;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The game's context and data, and the settings of assets/twOfflinePay.xml. */
public class QualatecPayConfig {
	private static final String FILE = "twOfflinePay.xml";
	private static Context gameContext;
	private static String gameBak;
	private static QualatecPayConfig payConfig;

	/**
	 * A LinkedHashMap keeps file order, so getCurCarrierPayWay returns the open way listed first
	 * in the file.
	 */
	private final Map<String, PayWay> payWays = new LinkedHashMap<String, PayWay>();
	/**
	 * Keyed by payCode; a repeated payCode keeps the later item.
	 */
	private final Map<String, Goods> goods = new HashMap<String, Goods>();
	public final Map<String, String> redeemCodes = new HashMap<String, String>();

	private QualatecPayConfig(Context context) throws Exception {
		InputStream in = context.getAssets().open(FILE);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			Goods good = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				String tag = parser.getName();
				if (event != XmlPullParser.START_TAG) {
					continue;
				} else if ("goods".equals(tag)) {
					good = new Goods();
					good.payCode = attr(parser, "payCode");
					good.goodsName = attr(parser, "name");
					good.price = attr(parser, "price");
					goods.put(good.payCode, good);
				} else if ("payWay".equals(tag)) {
					PayWay way = new PayWay();
					way.id = attr(parser, "id");
					// Depth 2 is a direct child of the root element, for example root then payWay;
					// deeper payWay tags sit inside a goods.
					if (parser.getDepth() == 2) {
						way.name = attr(parser, "name");
						way.open = Boolean.parseBoolean(attr(parser, "open"));
						payWays.put(way.id, way);
					} else {
						// A nested way needs a top-level way with the same id earlier in the file
						// and an enclosing goods, since both are looked up here.
						way.name = payWays.get(way.id).name;
						way.open = payWays.get(way.id).open;
						way.feeCode = attr(parser, "feeCode");
						way.realPrice = good.price;
						good.payWays.add(way);
					}
				} else if ("redeem".equals(tag)) {
					// A repeated code keeps the later reward.
					redeemCodes.put(attr(parser, "code"), attr(parser, "reward"));
				}
			}
		} finally {
			in.close();
		}
	}

	private static String attr(XmlPullParser parser, String name) {
		return parser.getAttributeValue(null, name);
	}

	public static QualatecPayConfig getPayConfig() throws Exception {
		// If a load throws, payConfig stays null, so the next call reads the file again.
		if (payConfig == null) {
			payConfig = new QualatecPayConfig(gameContext);
		}
		return payConfig;
	}

	public static Goods getPayGood(String payCode) throws Exception {
		// Gives null for a payCode the file does not list.
		return getPayConfig().goods.get(payCode);
	}

	/** The first open pay way of the settings. */
	public PayWay getCurCarrierPayWay() {
		for (PayWay way : payWays.values()) {
			if (way.open) {
				return way;
			}
		}
		return null;
	}

	public String getChannelsId() {
		// Reads the channelsId param by reopening the file rather than from the parsed maps.
		return Tools.getValueFromAssetsByParamName(gameContext, FILE, "channelsId");
	}

	public static void setGameContext(Context context) {
		gameContext = context;
	}

	public static Context getGameContext() {
		return gameContext;
	}

	public static void setGameBak(String bak) {
		gameBak = bak;
	}

	public static String getGameBak() {
		return gameBak;
	}
}
