/*
 * Runs a scripted chat screen in which the user taps preset messages and replies appear on a
 * timer. onCreate inflates the layout, looks up every view, registers this activity as the click
 * listener, and picks the avatar from the "image" value in the "file" preferences. Each message
 * tap hides its button, shows the user's bubble at once, and posts a task on the shared Handler
 * that shows the reply bubble one second later. The Call, back and restart controls all leave this
 * screen by finishing it, and restart opens a fresh copy after showing a StartApp ad. Chat
 * progress is held only in view visibility, so it starts over whenever the activity is recreated.
 */
package com.sellador.vladandniki;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;

/**
 * One onClick method serves all twelve listeners registered in onCreate: nine message buttons plus
 * back, Call and restart.
 */
public class MessageVladNikiActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * For the built-in avatar choices, imag1 to imag9 get the same drawable as avatar. For a file
     * path, only avatar is changed, so these keep the image the layout gives them.
     */
    ImageView back, avatar, Call, restart, imag1, imag2, imag3, imag4, imag5, imag6, imag7, imag8, imag9;
    /**
     * The numbers skip 2 and 6. Each mesgN goes with the mdiscussionN and fdiscussionN that share
     * its number, and onClick relies on that pairing.
     */
    Button mesg1,mesg3,mesg4,mesg5,mesg7,mesg8,mesg9,mesg10,mesg11;

    SharedPreferences sharedPref;
    /**
     * User-side bubbles, made visible at the moment their matching mesg button is tapped.
     */
    LinearLayout mdiscussion1, mdiscussion3, mdiscussion4,
            mdiscussion5, mdiscussion7, mdiscussion8, mdiscussion9,
            mdiscussion10, mdiscussion11;
    /**
     * Reply bubbles, made visible by a delayed task one second after their matching mesg button is
     * tapped.
     */
    LinearLayout fdiscussion1, fdiscussion3, fdiscussion4,
            fdiscussion5, fdiscussion7, fdiscussion8, fdiscussion9,
            fdiscussion10, fdiscussion11;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so posted tasks run on the UI thread where changing view visibility is
     * allowed.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.activity_chat_vlad_niki);
        // Private preferences named "file". This class only reads the "image" key from them.
        sharedPref = getSharedPreferences("file", MODE_PRIVATE);
        mesg1 = findViewById(R.id.mesg1);
        mesg3 = findViewById(R.id.mesg3);
        mesg4 = findViewById(R.id.mesg4);
        mesg5 = findViewById(R.id.mesg5);
        mesg7 = findViewById(R.id.mesg7);
        mesg8 = findViewById(R.id.mesg8);
        mesg9 = findViewById(R.id.mesg9);
        mesg10 = findViewById(R.id.mesg10);
        mesg11 = findViewById(R.id.mesg11);
        back = findViewById(R.id.back);
        Call = findViewById(R.id.Call);
        avatar = findViewById(R.id.avatar);
        imag1 = findViewById(R.id.img1);
        imag2 = findViewById(R.id.img2);
        imag3 = findViewById(R.id.img3);
        imag4 = findViewById(R.id.img4);
        imag5 = findViewById(R.id.img5);
        imag6 = findViewById(R.id.img6);
        imag7 = findViewById(R.id.img7);
        imag8 = findViewById(R.id.img8);
        imag9 = findViewById(R.id.img9);
        restart = findViewById(R.id.restart);

        mdiscussion1 = findViewById(R.id.mdiscussion1);
        mdiscussion3 = findViewById(R.id.mdiscussion3);
        mdiscussion4 = findViewById(R.id.mdiscussion4);
        mdiscussion5 = findViewById(R.id.mdiscussion5);
        mdiscussion7 = findViewById(R.id.mdiscussion7);
        mdiscussion8 = findViewById(R.id.mdiscussion8);
        mdiscussion9 = findViewById(R.id.mdiscussion9);
        mdiscussion10= findViewById(R.id.mdiscussion10);
        mdiscussion11 = findViewById(R.id.mdiscussion11);

        fdiscussion1 = findViewById(R.id.fdiscussion1);
        fdiscussion3 = findViewById(R.id.fdiscussion3);
        fdiscussion4 = findViewById(R.id.fdiscussion4);
        fdiscussion5 = findViewById(R.id.fdiscussion5);
        fdiscussion7 = findViewById(R.id.fdiscussion7);
        fdiscussion8 = findViewById(R.id.fdiscussion8);
        fdiscussion9 = findViewById(R.id.fdiscussion9);
        fdiscussion10 = findViewById(R.id.fdiscussion10);
        fdiscussion11 = findViewById(R.id.fdiscussion11);

        // Registering this same listener on every control sends all taps through the single switch
        // in onClick.
        mesg1.setOnClickListener(this);
        mesg3.setOnClickListener(this);
        mesg4.setOnClickListener(this);
        mesg5.setOnClickListener(this);
        mesg7.setOnClickListener(this);
        mesg8.setOnClickListener(this);
        mesg9.setOnClickListener(this);
        mesg10.setOnClickListener(this);
        mesg11.setOnClickListener(this);
        back.setOnClickListener(this);
        Call.setOnClickListener(this);
        restart.setOnClickListener(this);
        // The empty-string default means an absent key goes to the same branch as "0", so a
        // missing key shows image_1.
        String imagevalue = sharedPref.getString("image", "");
        // The stored index is one lower than the drawable number: "0" maps to image_1 and "4" maps
        // to image_5. For example, "3" gives image_4 to the avatar and to all nine imag views.
        switch (imagevalue) {
            case "":
            case "0":
                avatar.setImageResource(R.drawable.image_1);
                imag1.setImageResource(R.drawable.image_1);
                imag2.setImageResource(R.drawable.image_1);
                imag3.setImageResource(R.drawable.image_1);
                imag4.setImageResource(R.drawable.image_1);
                imag5.setImageResource(R.drawable.image_1);
                imag6.setImageResource(R.drawable.image_1);
                imag7.setImageResource(R.drawable.image_1);
                imag8.setImageResource(R.drawable.image_1);
                imag9.setImageResource(R.drawable.image_1);
                break;
            case "1":
                avatar.setImageResource(R.drawable.image_2);
                imag1.setImageResource(R.drawable.image_2);
                imag2.setImageResource(R.drawable.image_2);
                imag3.setImageResource(R.drawable.image_2);
                imag4.setImageResource(R.drawable.image_2);
                imag5.setImageResource(R.drawable.image_2);
                imag6.setImageResource(R.drawable.image_2);
                imag7.setImageResource(R.drawable.image_2);
                imag8.setImageResource(R.drawable.image_2);
                imag9.setImageResource(R.drawable.image_2);
                break;
            case "2":
                avatar.setImageResource(R.drawable.image_3);
                imag1.setImageResource(R.drawable.image_3);
                imag2.setImageResource(R.drawable.image_3);
                imag3.setImageResource(R.drawable.image_3);
                imag4.setImageResource(R.drawable.image_3);
                imag5.setImageResource(R.drawable.image_3);
                imag6.setImageResource(R.drawable.image_3);
                imag7.setImageResource(R.drawable.image_3);
                imag8.setImageResource(R.drawable.image_3);
                imag9.setImageResource(R.drawable.image_3);
                break;
            case "3":
                avatar.setImageResource(R.drawable.image_4);
                imag1.setImageResource(R.drawable.image_4);
                imag2.setImageResource(R.drawable.image_4);
                imag3.setImageResource(R.drawable.image_4);
                imag4.setImageResource(R.drawable.image_4);
                imag5.setImageResource(R.drawable.image_4);
                imag6.setImageResource(R.drawable.image_4);
                imag7.setImageResource(R.drawable.image_4);
                imag8.setImageResource(R.drawable.image_4);
                imag9.setImageResource(R.drawable.image_4);
                break;
            case "4":
                avatar.setImageResource(R.drawable.image_5);
                imag1.setImageResource(R.drawable.image_5);
                imag2.setImageResource(R.drawable.image_5);
                imag3.setImageResource(R.drawable.image_5);
                imag4.setImageResource(R.drawable.image_5);
                imag5.setImageResource(R.drawable.image_5);
                imag6.setImageResource(R.drawable.image_5);
                imag7.setImageResource(R.drawable.image_5);
                imag8.setImageResource(R.drawable.image_5);
                imag9.setImageResource(R.drawable.image_5);
                break;
           // Any value outside "" and "0" to "4" comes here, even a value that is not a path.
           default:
                // any other value is a file path to a custom avatar image
                final Drawable d = Drawable.createFromPath(imagevalue);
                avatar.setImageDrawable(d);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case reacts to one view id. Ids without a case fall through the switch and do
        // nothing.
        switch (v.getId()) {
            case R.id.mesg1:
                // Hiding the tapped button means a message can be sent only once, so at most one
                // reply task is posted per button.
                mesg1.setVisibility(View.GONE);
                mdiscussion1.setVisibility(View.VISIBLE);
                // The 1000 ms delay makes the reply appear one second after the user's line, as if
                // it were being typed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fdiscussion1.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;

            // Same three steps as mesg1, applied to the views numbered 3.
            case R.id.mesg3:
                mesg3.setVisibility(View.GONE);
                mdiscussion3.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fdiscussion3.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;

            // Same three steps, applied to the views numbered 4.
            case R.id.mesg4:
                mesg4.setVisibility(View.GONE);
                mdiscussion4.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fdiscussion4.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;
            // Same three steps, applied to the views numbered 5.
            case R.id.mesg5:
                mesg5.setVisibility(View.GONE);
                mdiscussion5.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fdiscussion5.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;

            // Same three steps, applied to the views numbered 7.
            case R.id.mesg7:
                mesg7.setVisibility(View.GONE);
                mdiscussion7.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fdiscussion7.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;

            // Same three steps, applied to the views numbered 8.
            case R.id.mesg8:
                mesg8.setVisibility(View.GONE);
                mdiscussion8.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fdiscussion8.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;

            // Same three steps, applied to the views numbered 9.
            case R.id.mesg9:
                mesg9.setVisibility(View.GONE);
                mdiscussion9.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fdiscussion9.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;

            // Same three steps, applied to the views numbered 10.
            case R.id.mesg10:
                mesg10.setVisibility(View.GONE);
                mdiscussion10.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fdiscussion10.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;

            // Same three steps, applied to the views numbered 11.
            case R.id.mesg11:
                mesg11.setVisibility(View.GONE);
                mdiscussion11.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fdiscussion11.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;

            // Opens the call screen. Finishing afterwards takes the chat off the back stack, so
            // leaving the call screen does not come back to this chat.
            case R.id.Call:
                Intent intent = new Intent(this, CallAVladNikictivity.class);
                startActivity(intent);
                finish();
                break;
            // The on-screen back control first runs the default back handling, then calls the
            // StartApp back hook with this activity, and then calls finish explicitly.
            case R.id.back:
                super.onBackPressed();
                StartAppAd.onBackPressed(this);
                finish();
                break;
            // Starts a new instance of this same activity and finishes the current one. Because
            // the chat state is only view visibility, the new instance shows every message button
            // again and no bubbles. An ad is shown between the two steps.
            case R.id.restart:
                Intent intent1 = new Intent(this, MessageVladNikiActivity.class);
                startActivity(intent1);
                StartAppAd.showAd(this);
                finish();
                break;
        }
    }
    /**
     * The system back action runs the default handling and then finish, without the StartApp back
     * hook used by the on-screen back control.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
