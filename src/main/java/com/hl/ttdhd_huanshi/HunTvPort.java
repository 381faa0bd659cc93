/*
 * Starts an in-app payment and, once the payment reports success, checks the order and credits the
 * player. initPort makes an order serial from the current time plus a random number and builds a
 * query-string parameter. It then either calls Jpay.pay or passes the parameters to
 * MID.mHuanPayManager.pay. A pay callback with state 1 posts message 0 to mHandler, which queries
 * the order with the same static serial and key and parses the reply. The reward depends on which
 * screen is current when that reply arrives: the win screen adds to DATA.cjcs, the top-up screen
 * adds the chosen amount to DATA.GamePlayerScore.
 */
package com.hl.ttdhd_huanshi;

import GameData.DATA;

import GameUtils.Tools;

import aa.Jpay;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;

import java.util.Random;

import tv.huan.sdk.pay2.jar.HuanCallback;

public class HunTvPort {
	/**
	 * Shared by initPort and the order query, so calling initPort again before the query runs
	 * makes the query check the newer order.
	 */
	static String appSerialNo = "";
	static String appPayKey = "YOUR_APP_PAY_KEY";
	private static String payParameter;

	/**
	 * Built with no Looper argument, so its messages are handled on the looper of the thread that
	 * first loads HunTvPort.
	 */
	public static Handler mHandler = new Handler() {
		public void handleMessage(final android.os.Message msg) {
			super.handleMessage(msg);
			System.out.println("--------->>>>msg2" + msg);
			switch (msg.what) {
			case 0:
				try {
					MID.mHuanPayManager.payOrderState(appSerialNo, appPayKey,
							new HuanCallback() {

								@Override
								public void callback(int state, String log) {

									System.out.println("--------->>>>log]"
											+ log);
									// The reply gets a trailing & before being split on &. Every
									// branch below reads only the last resulting field, which must
									// be a queryCode=... pair.
									String temStr = log + "&";
									System.out.println("--------->>>>temStr"
											+ temStr);
									String[] Str = Tools.splitString(temStr, "&");
									System.out.println("--------->>>>Str"
											+ Str);

									// queryCode=0000 with state 1 is the only case that grants
									// anything. The other listed codes each show a toast, and an
									// unlisted code does nothing.
									if (Str[Str.length - 1]
											.equals("queryCode=0000")
											&& state == 1) {
										System.out
												.println("--------->>>>Str[Str.length-1]"
														+ Str[Str.length - 1]);

										if (FACE.CanvasIndex == FACE.Face_Past) {

											DATA.cjcs += 3;
											UMGameAgent
													.pay(6,
															3,
															98);

										} else if ((FACE.CanvasIndex == FACE.Face_Pays)) {
											// Option indexes both xzNum, the amount credited, and
											// price, the amount reported, so the two arrays must
											// line up.
											DATA.GamePlayerScore += DATA.xzNum[DATA.instance.Face.Pays.Option];
											UMGameAgent
													.pay(DATA.instance.Face.Pays.price[DATA.instance.Face.Pays.Option],
															DATA.xzNum[DATA.instance.Face.Pays.Option],
															98);
										}

									} else if (Str[Str.length - 1]
											.equals("queryCode=0001")) {
										Toast.makeText(DATA.context, "订单不存在",
												Toast.LENGTH_LONG).show();

									} else if (Str[Str.length - 1]
											.equals("queryCode=0002")) {
										Toast.makeText(DATA.context, "未支付",
												Toast.LENGTH_LONG).show();

									} else if (Str[Str.length - 1]
											.equals("queryCode=0003")) {
										Toast.makeText(DATA.context, "支付中",
												Toast.LENGTH_LONG).show();

									} else if (Str[Str.length - 1]
											.equals("queryCode=0004")) {
										Toast.makeText(DATA.context, "订单已失效",
												Toast.LENGTH_LONG).show();

									} else if (Str[Str.length - 1]
											.equals("queryCode=9990")) {
										Toast.makeText(DATA.context, "请求的参数不合法",
												Toast.LENGTH_LONG).show();

									} else if (Str[Str.length - 1]
											.equals("queryCode=9999")) {
										Toast.makeText(DATA.context, "联网失败",
												Toast.LENGTH_LONG).show();

									}
								}
							});
				} catch (Exception e) {

				}

				break;

			}

		};
	};

	public static void initPort(boolean _isTest, int _price, String _dsc,
			int _productCount) {
		try {
			if (_isTest)
			{

				// Serial is currentTimeMillis plus a random value from 0 to 9998, turned into a
				// decimal string.
				appSerialNo = ""
						+ (System.currentTimeMillis() + new Random()
								.nextInt(9999));
				// 生成订单
				payParameter = "appSerialNo=" + appSerialNo + "&appPayKey="
						+ appPayKey;
				// productName is the count followed by _dsc: a count of 3 and a _dsc of "gold"
				// give productName=3gold.
				payParameter = payParameter + "&productName=" + _productCount
						+ _dsc + "&productCount=" + _productCount
						+ "&productPrice=" + _price + "&orderType=rmb";

				// the Huan callback is built here but the payment itself goes through Jpay
				new HuanCallback() {
					@Override
					public void callback(int state, String log) {
						System.out.println("--------->>>>state1" + state);
						System.out.println("--------->>>>log1" + log);
						if (state == 1) {
							Message msg = mHandler.obtainMessage();
							msg.what = 0;
							mHandler.sendMessage(msg);
							System.out.println("--------->>>>msg1" + msg);
						} else {
							// 失败
							Toast.makeText(DATA.context, "付费失败",
									Toast.LENGTH_LONG).show();
							return;
						}
						return;

					}
				};
				Jpay.pay();
			} else {
			
				appSerialNo = ""
						+ (System.currentTimeMillis() + new Random()
								.nextInt(9999));
				// 生成订单
				payParameter = "appSerialNo=" + appSerialNo + "&appPayKey="
						+ appPayKey;
				payParameter = payParameter + "&productName=" + _productCount
						+ _dsc + "&productCount=" + _productCount
						+ "&productPrice=" + _price + "&orderType=rmb";
				payParameter = payParameter
						+ "&validateType=HUANTEST&accountID=ACCOUNT_ID_PLACEHOLDER&"
						+ "validateParam=1234567890&termUnitParam=test_client_type";
				// Only state 1 leads to the order query; any other state shows a payment-failed
				// toast and credits nothing.
				MID.mHuanPayManager.pay(payParameter, new HuanCallback() {
					@Override
					public void callback(int state, String log) {
						if (state == 1) {
							Message msg = mHandler.obtainMessage();
							msg.what = 0;
							mHandler.sendMessage(msg);
						} else {
							// 失败
							Toast.makeText(DATA.context, "付费失败",
									Toast.LENGTH_LONG).show();

						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * onResume and onDestroy only pass these lifecycle calls through to the pay manager.
	 */
	public static void onResume() {
		MID.mHuanPayManager.onResume();
	}

	public static void onDestroy() {
		MID.mHuanPayManager.destory();
	}

}
