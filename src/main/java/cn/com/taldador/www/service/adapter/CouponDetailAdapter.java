package cn.com.taldador.www.service.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.taldador.www.R;
import cn.com.taldador.www.service.model.Coupon;
import cn.com.taldador.www.service.model.CouponList;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The detail of a coupon: its deal's title, code and quantity, and the QR code of
 * "dealId#code" that the seller's scanning screen (CouponQRScanning) reads.
 */
public class CouponDetailAdapter extends CouponAdapter {

	/**
	 * Side in pixels of the square QR bitmap: 240 × 240 = 57,600 pixels, about 225 KB at 4 bytes
	 * each.
	 */
	private static final int QR_SIZE = 240;

	public CouponDetailAdapter(Context context, CouponList coupons) {
		super(context, coupons);
	}

	public void setData(CouponList coupons) {
		setCoupons(coupons);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.coupon_detail_item, parent, false);
		}
		Coupon coupon = (Coupon) getItem(position);
		((TextView) convertView.findViewById(R.id.coupon_title)).setText(coupon.title);
		((TextView) convertView.findViewById(R.id.coupon_code)).setText(
				context.getString(R.string.coupon_code, coupon.code));
		((TextView) convertView.findViewById(R.id.coupon_quantity)).setText(
				context.getString(R.string.coupon_quantity, coupon.quantity));
		((ImageView) convertView.findViewById(R.id.coupon_qr)).setImageBitmap(
				qrCode(coupon.dealId + "#" + coupon.code));
		return convertView;
	}

	private static Bitmap qrCode(String text) {
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
		} catch (WriterException e) {
			// On an encoding failure the row shows no QR image.
			return null;
		}
		int[] pixels = new int[QR_SIZE * QR_SIZE];
		for (int y = 0; y < QR_SIZE; y++) {
			for (int x = 0; x < QR_SIZE; x++) {
				// Row-major index with x first for BitMatrix.get: x=3, y=2 gives 2 × 240 + 3 =
				// 483.
				pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
	}
}
