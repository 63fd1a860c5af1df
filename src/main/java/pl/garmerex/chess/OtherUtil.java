/*
 * Writes debug messages to the Android error log under one fixed tag, with an overload for each
 * argument type. Single-value overloads prefix the value with its type name, such as "int:" or
 * "float:", and two-value overloads join both parts with "--" after a type label. The class keeps
 * only static state and is called without an instance.
 */
package pl.garmerex.chess;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

/**
 * Utility for printing log for debug
 */
public class OtherUtil {

    private static int INTERVAL_TIME;
    private static int MSG_RATE_APP;
    private static Handler handler;

    private static boolean s_boolean = false;
    private static Context s_context;
    private static Context s_activity_context;
    private static Context s_asset_context;
    private static int s_count = 0;
    private static ArrayList<String> s_filePath;

    private static boolean s_activity_statue = false;

    /**
     * Every overload logs under this one tag, so all output can be filtered together.
     */
    private static String TAG = "TSSDK";



    /**
     * Only the String overload logs the message without a type prefix.
     */
    public static void LogErr(String msg){
        Log.e(TAG, msg);
    }

    public static void LogErr(int msg) {

        Log.e(TAG, "int:" + msg);
    }

    public static void LogErr(float msg) {

        Log.e(TAG, "float:" + msg);
    }

    public static void LogErr(double msg) {

        Log.e(TAG, "double:" + msg);
    }

    public static void LogErr(boolean msg) {

        Log.e(TAG, "boolean:" + msg);
    }

    public static void LogErr(long msg) {

        Log.e(TAG, "long:" + msg);
    }

    public static void LogErr(byte[] msg) {

        // The bytes are decoded with the platform default charset before logging.
        Log.e(TAG, "byte:" + new String(msg));
    }

    public static void LogErr(String msg1, String msg2) {

        Log.e(TAG, "two msg s:" + msg1+"--"+msg2);
    }

    public static void LogErr(String msg1, boolean msg2) {

        Log.e(TAG, "two msg b:" + msg1+"--"+msg2);
    }

    public static void LogErr(String msg1, int msg2) {

        // LogErr("hints_click_num:", 5) writes "two msg i:hints_click_num:--5".
        Log.e(TAG, "two msg i:" + msg1+"--"+msg2);
    }

    public static void LogErr(String msg1, float msg2) {

        Log.e(TAG, "two msg f:" + msg1+"--"+msg2);
    }


    /**
     * This overload and the long pair below use the same "two msg l:" label, so their output looks
     * alike.
     */
    public static void LogErr(String msg1, long msg2) {

        Log.e(TAG, "two msg l:" + msg1+"--"+msg2);
    }

    public static void LogErr(long msg1, long msg2) {

        Log.e(TAG, "two msg l:" + msg1+"--"+msg2);
    }
}
