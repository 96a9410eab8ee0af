// Stand-in for the label printer's SDK (com.zj.btsdk, not served anywhere): draws a picture on a
// white canvas and gives it as ESC/POS raster bytes (GS v 0), black where a pixel is dark.
package com.zj.btsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class PrintPic {
    private Bitmap bitmap = null;
    private Canvas canvas = null;
    private Paint paint = null;
    private int width = 0;
    // Height actually drawn, the rows printDraw sends.
    private int length = 0;

    //----------------------------------------------------------------------------------------------
    public void initCanvas(int w) {
        width = w;
        length = 0;
        bitmap = Bitmap.createBitmap(w, w * 10, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }

    //----------------------------------------------------------------------------------------------
    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
    }

    //----------------------------------------------------------------------------------------------
    public void drawImage(float x, float y, String path) {
        Bitmap image = BitmapFactory.decodeFile(path);
        if (image == null) return;
        canvas.drawBitmap(image, x, y, paint);
        length = Math.min(bitmap.getHeight(), Math.max(length, (int) y + image.getHeight()));
    }

    //----------------------------------------------------------------------------------------------
    public byte[] printDraw() {
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[8 + rowBytes * length];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        data[4] = (byte) (rowBytes & 0xFF);
        data[5] = (byte) (rowBytes >> 8);
        data[6] = (byte) (length & 0xFF);
        data[7] = (byte) (length >> 8);
        for (int y = 0; y < length; y++) {
            for (int x = 0; x < width; x++) {
                int c = bitmap.getPixel(x, y);
                int grey = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
                if (grey < 128) data[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return data;
    }
}
