package pl.garmerex.chess.game.progress.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.aardingw.chess.queen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pl.garmerex.chess.common.config.ConfigProvider;
import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.progress.model.CellInfo;
import pl.garmerex.chess.game.progress.model.PieceInfo;

/**
 * The challenge packs and the player's progress in them. The packs come from the config
 * (category c holds packs c*10+1, c*10+2, ... up to the first missing one), whose unlock and stars
 * values are the start state; the stars, solved challenges and unlocks earned since are kept in
 * preferences of their own.
 */
public class ProgressRepository {

    private static final long[] CATEGORIES = {1, 2};
    private static final String KEY_STARS = "stars_";
    private static final String KEY_SOLVED = "solved_";
    private static final String KEY_CHALLENGE_UNLOCKED = "challenge_unlocked_";
    private static final String KEY_PACK_UNLOCKED = "pack_unlocked_";

    private final Context context;
    private final ConfigProvider config;
    private final SharedPreferences preferences;
    private List<JSONObject> packs;

    public ProgressRepository(Context context, ConfigProvider config) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.preferences = context.getSharedPreferences("challenge_progress_repository", Context.MODE_PRIVATE);
    }

    /**
     * All packs, category by category, each in its order.
     */
    public List<PieceInfo> getPacks() {
        List<PieceInfo> result = new ArrayList<>();
        long category = -1;
        int position = 0;
        for (JSONObject pack : packs()) {
            long categoryId = pack.optLong("category_id");
            position = categoryId == category ? position + 1 : 1;
            category = categoryId;
            result.add(toPack(pack, position));
        }
        return result;
    }

    /**
     * The pack with this id, or null.
     */
    public PieceInfo getPack(long packId) {
        for (PieceInfo pack : getPacks()) {
            if (pack.getId() == packId) {
                return pack;
            }
        }
        return null;
    }

    /**
     * The challenge with this id, or null.
     */
    public CellInfo getChallenge(long challengeId) {
        for (PieceInfo pack : getPacks()) {
            for (CellInfo challenge : pack.getChallenges()) {
                if (challenge.getId() == challengeId) {
                    return challenge;
                }
            }
        }
        return null;
    }

    /**
     * The pack holding the challenge that follows challengeId in pack packId: that pack, or the
     * next pack of its category when challengeId is the pack's last (the same pack when there is no
     * next one). Null when there is no pack packId. Its cellAt(challengeId) is that challenge.
     */
    public PieceInfo findPiece(long packId, long challengeId) {
        List<PieceInfo> all = getPacks();
        for (int index = 0; index < all.size(); index++) {
            PieceInfo pack = all.get(index);
            if (pack.getId() != packId) {
                continue;
            }
            boolean last = pack.offsetOf(challengeId) == pack.getChallenges().size();
            if (last && index + 1 < all.size() && all.get(index + 1).getCategoryId() == pack.getCategoryId()) {
                return all.get(index + 1);
            }
            return pack;
        }
        return null;
    }

    public boolean isSolved(long challengeId) {
        return preferences.getBoolean(KEY_SOLVED + challengeId, false);
    }

    /**
     * Keeps the best stars. Stars above zero mark the challenge solved and unlock the challenge
     * that follows it: the next of its pack, or after the pack's last the next pack of the category
     * and its first challenge.
     */
    public void saveResult(long challengeId, int stars) {
        CellInfo challenge = getChallenge(challengeId);
        SharedPreferences.Editor editor = preferences.edit();
        if (stars > challenge.getStars()) {
            editor.putInt(KEY_STARS + challengeId, stars);
        }
        if (stars > 0) {
            editor.putBoolean(KEY_SOLVED + challengeId, true);
            PieceInfo next = findPiece(challenge.getPackId(), challengeId);
            editor.putBoolean(KEY_PACK_UNLOCKED + next.getId(), true);
            editor.putBoolean(KEY_CHALLENGE_UNLOCKED + next.cellAt(challengeId).getId(), true);
        }
        editor.apply();
    }

    private PieceInfo toPack(JSONObject pack, int position) {
        long packId = pack.optLong("pack_id");
        JSONArray items = pack.optJSONArray("challenges");
        List<CellInfo> challenges = new ArrayList<>();
        for (int index = 0; index < items.length(); index++) {
            JSONObject item = items.optJSONObject(index);
            long id = item.optLong("id");
            // The display number runs on through the category: ten per pack.
            int order = (position - 1) * 10 + index + 1;
            PieceColor color = "b".equals(item.optString("player_color")) ? PieceColor.BLACK : PieceColor.WHITE;
            challenges.add(new CellInfo(id, packId, context.getString(R.string.challenge, order), order,
                    item.optString("fen").trim(), color, item.optInt("level"), item.optInt("solution_move_count"),
                    preferences.getInt(KEY_STARS + id, item.optInt("stars")),
                    !preferences.getBoolean(KEY_CHALLENGE_UNLOCKED + id, item.optBoolean("unlock"))));
        }
        return new PieceInfo(packId, pack.optLong("category_id"), "p" + position, challenges,
                !preferences.getBoolean(KEY_PACK_UNLOCKED + packId, pack.optBoolean("unlock")));
    }

    private List<JSONObject> packs() {
        if (packs == null) {
            List<JSONObject> result = new ArrayList<>();
            for (long category : CATEGORIES) {
                for (long number = category * 10 + 1; config.getChallengePack(number) != null; number++) {
                    try {
                        result.add(new JSONObject(config.getChallengePack(number)));
                    } catch (JSONException e) {
                        throw new IllegalStateException("Bad challenge pack " + number, e);
                    }
                }
            }
            packs = result;
        }
        return packs;
    }
}
