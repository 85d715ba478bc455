// Stand-in for dlib-android's native FaceDet: reports one face centred in the bitmap (a square of 60% of
// its shorter side) with the 68 iBUG landmarks laid out on that box. The model file is not read.
package com.tzutalin.dlib;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FaceDet {

    public FaceDet(String landMarkPath) {
    }

    public List<VisionDetRet> detect(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 3 / 5;
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        VisionDetRet face = new VisionDetRet(left, top, left + side, top + side);
        arc(face, 0.5, 0.3, 0.5, -0.7, 17, 11.25);     // jaw 0-16, ear to chin to ear
        arc(face, 0.3, 0.22, 0.15, 0.06, 5, 45);       // brows 17-21, 22-26
        arc(face, 0.7, 0.22, 0.15, 0.06, 5, 45);
        for (int i = 0; i < 4; i++) {                  // nose bridge 27-30
            add(face, 0.5, 0.35 + 0.085 * i);
        }
        arc(face, 0.5, 0.62, 0.1, -0.06, 5, 45);       // nose base 31-35
        arc(face, 0.3, 0.36, 0.09, 0.035, 6, 60);      // eyes 36-41, 42-47: corner, upper lid, corner, lower lid
        arc(face, 0.7, 0.36, 0.09, 0.035, 6, 60);
        arc(face, 0.5, 0.8, 0.16, 0.07, 12, 30);       // outer lip 48-59
        arc(face, 0.5, 0.8, 0.11, 0.025, 8, 45);       // inner lip 60-67
        List<VisionDetRet> faces = new ArrayList<>();
        faces.add(face);
        return faces;
    }

    /** n points on an ellipse (box units), clockwise on screen from its left end, step degrees apart. */
    private static void arc(VisionDetRet face, double cx, double cy, double rx, double ry, int n, double step) {
        for (int k = 0; k < n; k++) {
            double a = Math.toRadians(180 - step * k);
            add(face, cx + rx * Math.cos(a), cy - ry * Math.sin(a));
        }
    }

    private static void add(VisionDetRet face, double u, double v) {
        int side = face.getRight() - face.getLeft();
        face.addLandmark((int) Math.round(face.getLeft() + u * side), (int) Math.round(face.getTop() + v * side));
    }
}
