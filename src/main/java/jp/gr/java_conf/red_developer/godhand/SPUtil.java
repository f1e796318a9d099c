/*
 * Process-wide singleton over one private SharedPreferences file holding integer progress values
 * (stage, unlock, game_clear, player), each read as 0 when unset.
 */
package jp.gr.java_conf.red_developer.godhand;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    private static SPUtil instance;

    private static SharedPreferences settings;

    private static SharedPreferences.Editor editor;

    /**
     * Only the first call's context is used; once the instance exists, later contexts are ignored.
     */
    public static synchronized SPUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtil(context);
        }
        return instance;
    }

    private SPUtil (Context context) {
        settings = context.getSharedPreferences("shared_preference_1.0", Context.MODE_PRIVATE);
        // One editor is created here and reused by every setter.
        editor = settings.edit();
    }

    public int getStage() {
        return settings.getInt("stage", 0);
    }

    public void setStage(int value) {
        editor.putInt("stage", value);
        // commit writes synchronously, so a getter called right after sees the new value.
        editor.commit();
    }

    public void setUnLock(int value) {
        editor.putInt("unlock", value);
        editor.commit();
    }

    public int getUnLock() {
        return settings.getInt("unlock", 0);
    }

    public void setGameClear(int value) {
        editor.putInt("game_clear", value);
        editor.commit();
    }

    public int getGameClear() {
        return settings.getInt("game_clear", 0);
    }

    public void setPlayer(int value) {
        editor.putInt("player", value);
        editor.commit();
    }

    public int getPlayer() {
        return settings.getInt("player", 0);
    }
}
