// Part of the GPUImage stand-in (see GPUImage.java): reads the curves of a Photoshop .acv file
// (big-endian shorts: version, curve count, then per curve a point count and (output, input)
// pairs) and keeps their points, input and output scaled to 0..1.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    public final List<PointF[]> curves = new ArrayList<>();

    public void setFromCurveFileInputStream(InputStream input) {
        try (DataInputStream in = new DataInputStream(input)) {
            in.readShort();
            int count = in.readShort();
            for (int c = 0; c < count; c++) {
                PointF[] points = new PointF[in.readShort()];
                for (int p = 0; p < points.length; p++) {
                    float output = in.readShort() / 255f;
                    points[p] = new PointF(in.readShort() / 255f, output);
                }
                curves.add(points);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("unreadable curve file", e);
        }
    }
}
