/*
 * Keeps a single pay-way chooser for the activity that last asked for one. showDialog closes any
 * open dialog first, then lists the open ways by name under a title of goods name and price. An
 * item click and the cancel path are the two ways out, and only the cancel path sends a pay result
 * from here. dismissDialog closes the dialog without reporting anything.
 */
package com.qualatec.twOfflineSdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;

import java.util.ArrayList;
import java.util.List;

/** Lists the goods' open pay ways; the chosen one goes to carrierPay, cancelling reports 2000. */
public class TwMultiPayDialog {
	private static TwMultiPayDialog multiPayDialog;
	private final Activity activity;
	private AlertDialog dialog;

	private TwMultiPayDialog(Activity activity) {
		this.activity = activity;
	}

	public static TwMultiPayDialog getMultiPayDialog(Activity activity) {
		// A different activity gets a new instance, so the dialog is always built on the activity
		// that asked.
		if (multiPayDialog == null || multiPayDialog.activity != activity) {
			multiPayDialog = new TwMultiPayDialog(activity);
		}
		return multiPayDialog;
	}

	public void showDialog(final Goods good, final String orderNumber, final TwOfflineSDKImpl sdk) {
		dismissDialog();
		// ways and names are filled together, so the clicked position which indexes the same way
		// in ways.
		final List<PayWay> ways = new ArrayList<PayWay>();
		List<String> names = new ArrayList<String>();
		for (PayWay way : good.payWays) {
			if (way.open) {
				ways.add(way);
				names.add(way.name);
			}
		}
		dialog = new AlertDialog.Builder(activity).setTitle(good.goodsName + "  " + good.price + "元")
				.setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Choosing an item dismisses the dialog without cancelling it, so no 2000
						// is sent here.
						sdk.carrierPay(ways.get(which), orderNumber, activity);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Calls cancel rather than dismiss so that the cancel listener fires; the
						// back key also cancels.
						d.cancel();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						// A 2000 makes finishOrder store CANCELLED while the order is still
						// unfinished.
						CallbackManager.onPayCallBack(2000, "取消支付", orderNumber, orderNumber, good.price);
					}
				})
				.show();
	}

	public void dismissDialog() {
		// Does nothing when no dialog was shown or it has already closed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
