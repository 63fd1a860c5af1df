/*
 * Hosts the chess screens. onCreate builds a MainComponentImpl from the application component,
 * takes the navigator, main presenter, ad manager, sound player and network monitor from it, and
 * then starts the classic game. Lifecycle callbacks are passed to the presenter and to the
 * OtherUtil SDK helpers, and onDestroy undoes what onCreate registered. The navigator reports
 * back-stack changes to onBackStackChanged, which retitles the toolbar for game fragments and logs
 * a line for the top tag. Back goes to the navigator first; on the classic game it opens the game
 * menu instead of leaving.
 */
package pl.garmerex.chess.main;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import android.support.v4.app.Fragment;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;

import com.aardingw.chess.queen.R;
import com.tushu.ads.sdk.TSAdProxy;
import com.tushu.ads.sdk.Utils.OtherUtil;
import com.tushu.ads.sdk.Utils.UpdateUtil;

import java.util.List;

import pl.garmerex.chess.GameFragment;
import pl.garmerex.chess.GameView;
import pl.garmerex.chess.common.BackStackListener;
import pl.garmerex.chess.common.ChessApplication;
import pl.garmerex.chess.common.Navigator;
import pl.garmerex.chess.common.ads.reward.RewardEvent;
import pl.garmerex.chess.common.network.NetworkMonitor;
import pl.garmerex.chess.common.sound.SummaryPresenter;
import pl.garmerex.chess.di.component.MainComponent;
import pl.garmerex.chess.di.impl.MainComponentImpl;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements BackStackListener, MainContract.View {
    private Toolbar toolbar;
    /**
     * Set to this activity in onCreate. MenuFragment passes it to TSAdProxy.showAD when Play is
     * pressed.
     */
    public static Context ctx;

    private SummaryPresenter soundPlayer;
    private NetworkMonitor networkMonitor;
    private Navigator navigator;
    private MainComponent component;
    private View rootView; //跟布局
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ctx=this;

        // Must come before super.onCreate and setContentView, because a theme applied after views
        // are inflated does not restyle them.
        setTheme(R.style.AppTheme_NoActionBar);//设置当前Activity的theme

        super.onCreate(savedInstanceState);//调用父类的onCreate

        OtherUtil.initAll_forSplash(this);//调用库里面的接口（调用SDK里面的方法）

        TSAdProxy.getInstance().onCreate(this);
        TSAdProxy.getInstance().showInterstitialAd(this);
        OtherUtil.setInnerContext(MainActivity.this);
        //检查更新
        UpdateUtil.checkUpdate(this);

        //初始化各路参数
        component = new MainComponentImpl(this,((ChessApplication)getApplication()).getComponent());

        // With readAgain false, the defaults in R.xml.preferences are written only on the first
        // run, so values the user changed later are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        // The layout must be set before setupToolbar and the findViewById below, which look up
        // views in it.
        setContentView(R.layout.activity_main);

        setupToolbar();

        rootView = findViewById(R.id.rootView);
        navigator = component.getNavigator();
        // Assigns the package-private field declared at the end of the class. It must be set
        // before the banner listener created next can call it.
        presenter = component.getMainPresenter();
        component.getAdManager().getBannerAd().setAdListener(new MainActivityAdListener(this));

        soundPlayer = component.getSoundPlayer();
        networkMonitor = component.getNetworkMonitor();

        soundPlayer.loadSounds();
        // Set before startClassicGame, so any back-stack change reported by that call reaches
        // onBackStackChanged.
        this.navigator.setListener(this);
        this.presenter.start();
        this.navigator.startClassicGame();

        // The volume keys adjust the music stream, so they change the game's audio.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Paired with unregister in onDestroy.
        this.networkMonitor.register();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow, which updateToolbar shows only for
        // challenge games; pressing it behaves like the Back key.
        int id = item.getItemId();
        switch(id) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupToolbar() {
        this.toolbar = this.findViewById(R.id.toolbar);
        // From here on getSupportActionBar returns this toolbar, which updateToolbar relies on.
        this.setSupportActionBar(this.toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OtherUtil.setInnerContext(MainActivity.this);
        OtherUtil.activityResume(MainActivity.this);
        // presenter.resume forwards to the ad manager's onAppResumed.
        this.presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        OtherUtil.activityPause(MainActivity.this);
        this.presenter.pause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters and releases what onCreate set up, before super.onDestroy.
        this.networkMonitor.unregister();
        this.soundPlayer.release();

        this.presenter.destroy();
        super.onDestroy();
    }



    @Override
    public void onBackPressed() {
        // The navigator is asked first; the two cases below apply only when goBack returns false.
        // Example: on the classic game with nothing to pop, Back opens the game menu rather than
        // leaving the activity.
        if(!this.navigator.goBack()) {
            if(this.navigator.currentFragmentTag().equals("game_fragment_classic_game")) {
                GameFragment f = (GameFragment)this.getSupportFragmentManager().findFragmentByTag("game_fragment_classic_game");
                // If no fragment carries the tag, this press of Back does nothing.
                if(f != null) {
                    f.showGameMenu();
                }
            } else {
                // Any other top fragment gets the default behaviour, which pops the fragment
                // manager's stack or finishes the activity.
                super.onBackPressed();
            }
        }

    }


    @Override
    public void onBackStackChanged(List<String> backStack) {
        // The toolbar follows the fragment manager's own list, not the navigator's tags; with no
        // fragments both steps are skipped.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        if(fragments.size() != 0) {
            this.updateToolbar(fragments);
            this.trackFragmentVisibility(backStack);
        }
    }



    private void updateToolbar(List<Fragment> fragments) {
        // The last fragment in the list is taken as the one on top.
        Fragment currentFragment = fragments.get(fragments.size() - 1);
        if(currentFragment instanceof GameView) {
            GameView fragment = (GameView)currentFragment;
            this.setTitle(fragment.getToolbarTitle());
            // The up arrow appears only in challenge mode.
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(fragment.isChallengeMode());
            // getStatusBarColor gives a color resource id, resolved here to a color int for the
            // root view's background.
            this.rootView.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, fragment.getStatusBarColor()));
        }

    }

    private void trackFragmentVisibility(List<String> backStack) {
        if(!backStack.isEmpty()) {
            byte screen = -1;
            // Switches on the hashCode of the top tag and confirms each case with equals, because
            // different strings can share a hash. Unlisted tags such as game_fragment_classic_game
            // leave screen at -1.
            switch(backStack.get(backStack.size() - 1).hashCode()) {
                case -1260171540:
                    if(backStack.get(backStack.size() - 1).equals("settings_fragment")) {
                        screen = 2;
                    }
                    break;
                case -85423408:
                    if(backStack.get(backStack.size() - 1).equals("game_fragment_challenge_game")) {
                        screen = 3;
                    }
                    break;
                case 899119751:
                    if(backStack.get(backStack.size() - 1).equals("challenge_pack_list_fragment")) {
                        screen = 1;
                    }
                    break;
                case 1820811994:
                    if(backStack.get(backStack.size() - 1).equals("challenge_pack_fragment")) {
                        screen = 0;
                    }
            }

            // Example: settings_fragment gives 2 and the first message;
            // game_fragment_challenge_game gives 3, and an unmatched tag gives -1, both reaching
            // the second message. Only a log line is written; no view changes.
            switch(screen) {
                case 0:
                case 1:
                case 2:
                    Log.e("TSSDK-DEV","打点--setVisibility（8）");
                    break;
                case 3:
                default:
                    Log.e("TSSDK-DEV","打点--setVisibility（4）");

            }
        }

    }



    public Toolbar getToolbar() {
        return this.toolbar;
    }

    @Override
    public void onEvent(RewardEvent event) {

    }

    /**
     * Called by MainPresenter.onStateChanged when ads are not enabled; it only writes a log line.
     */
    @Override
    public void hideProgress() {
        Log.e("TSSDK-DEV","打点--setVisibility(4)");


    }

    /**
     * Like showContent below, only writes a log line.
     */
    public void hideContent() {
        Log.e("TSSDK-DEV","打点--setVisibility(4)");

    }

    public void showContent() {
        Log.e("TSSDK-DEV","打点--setVisibility(0)");

    }

    public MainComponent getComponent() {
        return this.component;
    }

    /**
     * Package-private so that MainActivityAdListener in this package can call onAdClosed on it;
     * assigned in onCreate from the component.
     */
    MainContract.Presenter presenter;
}
