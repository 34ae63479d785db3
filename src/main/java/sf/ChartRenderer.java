package sf;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the charting screen's shapes with OpenGL ES 1: each as coloured rectangles in pixels (y
 * upwards), the chart's shapes moved by its horizontal offset. The display size and the screen's
 * selection are shared with the screen.
 */
public class ChartRenderer implements GLSurfaceView.Renderer {

    /** What the screen shows: chart, series and months. */
    public static ChartModes selection = new ChartModes();

    private static int displayX;
    private static int displayY;

    private final List<Shape> shapes = new CopyOnWriteArrayList<Shape>();
    private final Quads quads = new Quads();
    private volatile float horizontalOffset;
    private volatile float verticalOffset;
    private volatile float scroll;
    private int width;
    private int height;

    public ChartRenderer(Context context) {
    }

    public static void setDisplayX(int x) {
        displayX = x;
    }

    public static void setDisplayY(int y) {
        displayY = y;
    }

    public static int displayX() {
        return displayX;
    }

    public static int displayY() {
        return displayY;
    }

    public void add(Shape shape) {
        shapes.add(shape);
    }

    public void setVerticalOffset(float offset) {
        verticalOffset = offset;
    }

    public void setHorizontalOffset(float offset) {
        horizontalOffset = offset;
    }

    /** Where the chart is to be scrolled; {@link #refresh()} moves it there. */
    public void setScroll(float scroll) {
        this.scroll = scroll;
    }

    /** Applies the scroll set last; the next frame draws the shapes as they stand. */
    public void refresh() {
        horizontalOffset = scroll;
    }

    /** Forgets the former surface's state; the shapes stay. */
    public void clear() {
        width = 0;
        height = 0;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(0, width, 0, height, -1, 1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glLoadIdentity();
        gl.glTranslatef(0, verticalOffset, 0);
        quads.clear();
        for (Shape shape : shapes) {
            if (shape.visible(selection)) {
                shape.draw(quads, selection, horizontalOffset);
            }
        }
        quads.draw(gl);
    }

    /** The rectangles of one frame. */
    public static final class Quads {
        private final List<float[]> rects = new ArrayList<float[]>();

        void clear() {
            rects.clear();
        }

        /** A rectangle from its lower left corner. */
        public void rect(float left, float bottom, float width, float height, float r, float g, float b, float a) {
            if (a > 0.0f && width != 0.0f && height != 0.0f) {
                rects.add(new float[] {left, bottom, width, height, r, g, b, a});
            }
        }

        void draw(GL10 gl) {
            FloatBuffer vertices = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            for (float[] q : rects) {
                vertices.clear();
                vertices.put(new float[] {q[0], q[1], q[0] + q[2], q[1], q[0], q[1] + q[3], q[0] + q[2], q[1] + q[3]});
                vertices.position(0);
                gl.glColor4f(q[4], q[5], q[6], q[7]);
                gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
                gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
            }
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }
    }
}
