/*
 * Drives the chat activity under Robolectric from its launcher intent, then checks each control by
 * the views it shows or hides, the activity it starts, and whether the chat is finishing. The
 * start helper first stores the "image" preference that the chat reads, so each test picks the
 * avatar before the activity is built. Timed replies are checked by advancing the main looper's
 * clock. Ad requests are seen only as log lines tagged "StartAppAd".
 */
package com.sellador.vladandniki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the chat as the app starts it, its launcher intent, and plays each of its controls.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageVladNikiActivityTest {
    /**
     * The avatar and nine picture views; the tests expect all of them to show the same chosen
     * built-in picture.
     */
    static final int[] IMAGE_VIEWS = {R.id.avatar, R.id.img1, R.id.img2, R.id.img3, R.id.img4,
            R.id.img5, R.id.img6, R.id.img7, R.id.img8, R.id.img9};

    /** Stores "image" in the preferences file that the chat reads, unless it is null. */
    MessageVladNikiActivity start(String image) {
        // A null writes nothing. Robolectric clears preferences between tests, so in a fresh test
        // the chat finds no stored value.
        if (image != null) {
            // commit() writes before it returns, so the activity built just below reads the new
            // value.
            RuntimeEnvironment.getApplication().getSharedPreferences("file", Context.MODE_PRIVATE)
                    .edit().putString("image", image).commit();
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MessageVladNikiActivity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views and click handlers are ready.
        return Robolectric.buildActivity(MessageVladNikiActivity.class, launcher).setup().get();
    }

    /**
     * Gives the id of the resource the drawable was inflated from, so built-in pictures can be
     * compared by id.
     */
    static int resourceOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void builtInAvatarIsTheStoredIndexPlusOne() {
        MessageVladNikiActivity neverStored = start(null);
        for (int id : IMAGE_VIEWS) {
            assertEquals(R.drawable.image_1, resourceOf(neverStored.findViewById(id)));
        }
        MessageVladNikiActivity stored = start("3");
        for (int id : IMAGE_VIEWS) {
            assertEquals(R.drawable.image_4, resourceOf(stored.findViewById(id)));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void customAvatarIsDecodedFromItsPath() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.png");
        Bitmap picture = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MessageVladNikiActivity activity = start(file.getPath());
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.avatar))
                .getDrawable()).getBitmap();
        assertEquals(3, shown.getWidth());
        // (2, 1) is the bottom-right pixel of the 3×2 bitmap, so the whole decoded image must
        // match, not just its first pixel.
        assertEquals(Color.RED, shown.getPixel(2, 1));
        // With a path stored, only the avatar is expected to change; img1 still shows image_1.
        assertEquals(R.drawable.image_1, resourceOf(activity.findViewById(R.id.img1)));

        // This path names a file that was never written, and the test expects the avatar to have
        // no drawable at all.
        MessageVladNikiActivity undecodable = start(new File(file.getParent(), "none.png").getPath());
        assertNull(((ImageView) undecodable.findViewById(R.id.avatar)).getDrawable());
    }

    @Test
    public void eachExchangeShowsTheLineThenTheReplyOneSecondLater() {
        // Each row holds the message control, the line it reveals, and the reply that follows.
        int[][] exchanges = {
                {R.id.mesg1, R.id.mdiscussion1, R.id.fdiscussion1},
                {R.id.mesg3, R.id.mdiscussion3, R.id.fdiscussion3},
                {R.id.mesg4, R.id.mdiscussion4, R.id.fdiscussion4},
                {R.id.mesg5, R.id.mdiscussion5, R.id.fdiscussion5},
                {R.id.mesg7, R.id.mdiscussion7, R.id.fdiscussion7},
                {R.id.mesg8, R.id.mdiscussion8, R.id.fdiscussion8},
                {R.id.mesg9, R.id.mdiscussion9, R.id.fdiscussion9},
                {R.id.mesg10, R.id.mdiscussion10, R.id.fdiscussion10},
                {R.id.mesg11, R.id.mdiscussion11, R.id.fdiscussion11}};
        MessageVladNikiActivity activity = start(null);
        for (int[] exchange : exchanges) {
            // The reply is looked up before the click, so the same view is checked at both
            // moments.
            View reply = activity.findViewById(exchange[2]);
            assertEquals(View.GONE, activity.findViewById(exchange[1]).getVisibility());
            activity.findViewById(exchange[0]).performClick();
            assertEquals(View.GONE, activity.findViewById(exchange[0]).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(exchange[1]).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
            assertEquals(View.GONE, reply.getVisibility());
            // The 999 ms plus this 1 ms total exactly 1000 ms, so the reply is checked at both
            // sides of the one-second mark.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(View.VISIBLE, reply.getVisibility());
        }
    }

    @Test
    public void callStartsTheCallScreenAndFinishesTheChat() {
        MessageVladNikiActivity activity = start(null);
        activity.findViewById(R.id.Call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallAVladNikictivity.class.getName(), call.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        CallAVladNikictivity screen =
                Robolectric.buildActivity(CallAVladNikictivity.class, call).setup().get();
        // The call screen's layout root is the first child of the content frame, and it is
        // expected to be an ImageView showing image_1.
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(R.drawable.image_1, resourceOf((ImageView) content.getChildAt(0)));
    }

    @Test
    public void backRunsTheAdHookAndFinishes() {
        MessageVladNikiActivity activity = start(null);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        // The first log line under the ad tag must be the back hook, so it runs before any other
        // ad call.
        assertEquals("onBackPressed", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
    }

    @Test
    public void restartStartsANewChatShowsAnAdAndFinishes() {
        MessageVladNikiActivity activity = start(null);
        activity.findViewById(R.id.restart).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageVladNikiActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The restart control is expected to log "showAd" rather than the back hook.
        assertEquals("showAd", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
    }

    @Test
    public void hardwareBackFinishesWithoutTheAdHook() {
        MessageVladNikiActivity activity = start(null);
        // Calling onBackPressed directly skips the on-screen back control, so no ad log line is
        // expected.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
    }
}
