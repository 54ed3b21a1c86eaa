/*
 * Runs one level of the puzzle game as an Android activity: it shows the clue, optional image,
 * lives and coins, and handles taps for hints, the 50:50 box, the first-level tutorial and the
 * monster levels' tap-to-fill bar. Word levels delegate board changes to WordBoard, while
 * gameState holds the level data that SaveGame writes in onPause and restores in onCreate.
 * onCreate must set the shared preference objects before any GamePrefs or SaveGame call, build
 * gameState before restoring into it, and call setupViews, which creates puzzleBoard, before any
 * hint can run. finishGame ends the level, pays out coins, unlocks Play Games achievements and
 * slides in the end screen. Banner and interstitial ads live in static AdManager fields that
 * outlast one activity instance.
 */
package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.AppEventsLogger;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;

import io.fabric.sdk.android.Fabric;

import com.zalvator.questionmonster.animation.FlipAnimation;
import com.zalvator.questionmonster.game.GameConfig;
import com.zalvator.questionmonster.game.GameState;
import com.zalvator.questionmonster.settings.AdManager;
import com.zalvator.questionmonster.settings.Analytics;
import com.zalvator.questionmonster.settings.GamePrefs;
import com.zalvator.questionmonster.settings.SaveGame;
import com.zalvator.questionmonster.settings.WordBoard;
import com.zalvator.wordmonster.R;

public class Game extends BaseGameActivity implements
View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Set by showInterstitial once the shared interstitial is shown. onDestroy then discards that
	 * ad, while a loaded but unshown ad stays in AdManager for a later onCreate.
	 */
	public boolean adShown = false;
	public boolean firstFocus = true;
	/**
	 * Set by finishGame. It blocks the 50:50 box in onClick and makes onPause clear the saved game
	 * instead of writing it.
	 */
	public boolean finished = false;

	/**
	 * Created in onCreate before SaveGame.restoreGame fills it, and nulled in onDestroy, so no
	 * method that reads it may run after destruction.
	 */
	public GameState gameState;
	/**
	 * Built in setupViews. The tutorial, the 50:50 box and triggerHint all call into it, so it
	 * must exist before any tap is handled.
	 */
	public WordBoard puzzleBoard;
	
	/**
	 * Balance shown in coinsBox when showScore starts. onClick sets it to the balance before the
	 * reveal charge.
	 */
	int shownCoins = 0;
	/**
	 * Balance after the charge, set together with shownCoins just before showScore.
	 */
	int targetCoins = 0;
	/**
	 * Tutorial step about to be shown. It starts at 1 and grows by one per advanceTutorial call.
	 * Steps 1 to 5 show tutorial text and step 6 ends the tutorial.
	 */
	private int tutorialStep = 1;
	boolean hintFailed = false;
	/**
	 * Read only at the monster tap in onClick. While true, taps on monster_idle are ignored.
	 */
	boolean inputLocked = false;
	public String pendingEvent = "";
	public String pendingTip = "";
	public String pendingMessage = "";

	/**
	 * Makes the hint box font autosize in onWindowFocusChanged run only once per activity
	 * instance.
	 */
	boolean needsTextResize = true;
	/**
	 * onClick sets this false before triggerHint. triggerHint sets it true when its attempt budget
	 * runs out, and onClick charges coins only if it is still false afterwards.
	 */
	boolean hintsExhausted = true;
    /**
     * True while the first-level tutorial may run. playEvent, tutorial step 6 or a saved game
     * clear it. While it is true, the clue and the 50:50 box are held back and onPause does not
     * save.
     */
    boolean firstLevel = true;
    /**
     * Attempt budget for one reveal tap. onClick resets it to 20, and every triggerHint call,
     * retries included, takes one off.
     */
    int hintCountdown = 20;

    /**
     * Frame animation of whichever view last got an idle or tap background. It is replaced each
     * time such a background is set.
     */
    AnimationDrawable monsterAnimation;

	/**
	 * Two players let a voice clip and an effect overlap. Before either field is reassigned,
	 * releasePlayer frees the player it held.
	 */
	MediaPlayer soundPlayer = null;
	MediaPlayer effectPlayer = null;

	private PlusOneButton plusOneButton;
	GoogleApiClient apiClient;
	/**
	 * Receives the activity's lifecycle and result callbacks so the Facebook share dialog can
	 * work.
	 */
	UiLifecycleHelper facebookHelper;

	/**
	 * Shows the current tutorial step and then advances the counter. onClick calls it only on
	 * FIRST_CHOICE_LEVEL_ID while firstLevel holds, so each tap on questionBox or startHint moves
	 * the tutorial forward by one.
	 */
	public void advanceTutorial() {
		if (tutorialStep == 1) {
			
			// Step 1 empties the board so only the tutorial is on screen. restoreChoices at step 6
			// brings the choices back.
			puzzleBoard.clearChoices();
		
			TextView hintBox = (TextView) findViewById(R.id.hintBoxMove);
			hintBox.setText("TUTORIAL");
		}
		
		//Add letter to the answer
		if (tutorialStep == 2 && GamePrefs.isSoundActive()) {
			
			// The old player is stopped and freed before the field takes a new one, so only one
			// voice clip plays at a time.
			releasePlayer(soundPlayer);
			
			soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.agregarrespuestasraw);
			soundPlayer.start();
		}
		
		//Confirm guess
		if (tutorialStep == 3 && GamePrefs.isSoundActive()) {
			releasePlayer(soundPlayer);
			soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.presionarverificarraw);
			soundPlayer.start();
		}
		
		//Reward
		if (tutorialStep == 4) {
			// Step 4 pays a fixed 50 coins and writes the new balance straight into coinsBox,
			// without the counting animation used by showScore.
			GamePrefs.addCoins(50);
			
			TextView scoreText = (TextView) findViewById(R.id.coinsBox);
			scoreText.setText(String.valueOf(GamePrefs.getCoins()));

			//Sound effect
			if (GamePrefs.isSoundActive()) {
				
				releasePlayer(soundPlayer);
				
				soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.effectsraw);
				soundPlayer.start();
			}
		}
		
		// Every step after 4, including the closing step 6, plays the image-help voice.
		if (tutorialStep > 4 && GamePrefs.isSoundActive()) {
		
			releasePlayer(soundPlayer);
			soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ayudadameimagenraw);
			soundPlayer.start();
		}
		
		// Both views are hidden on every step and then shown again by step. Step 2 leaves both
		// hidden, step 3 shows questionBoxMove, and step 4 or later also shows scoreWrapper.
		findViewById(R.id.scoreWrapper).setVisibility(View.INVISIBLE);
		findViewById(R.id.questionBoxMove).setVisibility(View.INVISIBLE);
		if (tutorialStep >= 3) {
			findViewById(R.id.questionBoxMove).setVisibility(View.VISIBLE);
		}
		if (tutorialStep >= 4) {
			findViewById(R.id.scoreWrapper).setVisibility(View.VISIBLE);
		}
		// Step 6 ends the tutorial. It resets the question color set at step 5, shows the source
		// in the hint box, restores the board, clears firstLevel and shows the real clue. From
		// then on onClick no longer calls this method.
		if (tutorialStep >= 6) {
			((TextView) findViewById(R.id.questionBox)).setTextColor(Color.parseColor("#0C0B13"));
			TextView hintBox = (TextView) findViewById(R.id.hintBoxMove);
			hintBox.setText(gameState.getSource());
			puzzleBoard.restoreChoices();
			hintBox.setVisibility(View.VISIBLE);
			firstLevel = false;
			showClue();
			findViewById(R.id.giveUpHint).setVisibility(View.VISIBLE);
		}
		
		// Steps 1 to 5 look up their text by name, so step 3 reads the string resource named
		// tuto3. A missing name yields id 0, and setText then throws Resources.NotFoundException.
		if (tutorialStep < 6) {
			if (tutorialStep == 5)
				((TextView) findViewById(R.id.questionBox)).setTextColor(Color.parseColor("#8ec63f"));
			findViewById(R.id.giveUpHint).setVisibility(View.INVISIBLE);
			TextView tutoBox = (TextView) findViewById(R.id.questionBox);
			tutoBox.setText(getResources().getIdentifier("tuto" + tutorialStep, "string", getApplicationContext().getPackageName()));
		}
		
		// Incremented last, so every check above sees the step being shown now.
		tutorialStep++;
	}

	/**
	 * The image is looked up in the com.zalvator.wordmonster package by name, so the
	 * category must match a drawable there.
	 */
	public void displayQuestion(ImageView imageView, String resourceName) {
		// getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws.
		int resId = this.getResources().getIdentifier(resourceName, "drawable", "com.zalvator.wordmonster");
		imageView.setImageDrawable(this.getResources().getDrawable(resId));
	}

	public void showClue() {
		String sentence = gameState.getClue();
		//Insert a line break between whole words to form a multiline sentence.
		int index = sentence.indexOf(" ", sentence.length()/2);
		if (index != -1) {
			//The break replaces the first whitespace after the half length
			sentence = String.format("%s%n%s",
					sentence.substring(0, index), sentence.substring(index+1)
					);
		}
		((TextView) findViewById(R.id.questionBox)).setText(sentence);
	}

	/**
	 * Animates only while the 50:50 box is visible, so a box already hidden is not faded again.
	 * FadeOutAnimationListener receives the animation's callbacks.
	 */
	public void fadeOutHintButton() {
		if (findViewById(R.id.questionBoxMove).getVisibility() == View.VISIBLE) {
			Animation fadeOutAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), 
					R.anim.fadeout
					);

			findViewById(R.id.questionBoxMove).startAnimation(fadeOutAnimation);

			fadeOutAnimation.setAnimationListener(
					new FadeOutAnimationListener(this));
		}
	}

	/**
	 * Flips between the two question image views with FlipAnimation. When questionImageMove is
	 * GONE, the flip runs in reverse so the image flips back the other way. SlideAnimationListener
	 * receives the end of the flip.
	 */
	public void animateViewIn(View view, int enterDirection) {
		ImageView imgIn = (ImageView) view.findViewById(R.id.questionImage);
		ImageView imgOut = (ImageView) view.findViewById(R.id.questionImageMove);
		FlipAnimation slideAnimation = new FlipAnimation(imgOut, imgIn);

		if (imgOut.getVisibility() == View.GONE) {
			slideAnimation.reverse();
		}
		
		view.startAnimation(slideAnimation);

		slideAnimation.setAnimationListener(
				new SlideAnimationListener(this));
	}

	/**
	 * Flips the lives counter between scoreBox and scoreOut. The new lives value is written into
	 * whichever view the flip will reveal: scoreBox when it is GONE and the flip runs reversed,
	 * otherwise scoreOut.
	 */
	public void animateTextChange(View view, int enterDirection) {
		TextView txtIn = (TextView) view.findViewById(R.id.scoreOut);
		TextView txtOut = (TextView) view.findViewById(R.id.scoreBox);
		FlipAnimation slideAnimation = new FlipAnimation(txtOut, txtIn);

		if (txtOut.getVisibility() == View.GONE) {
			slideAnimation.reverse();
			txtOut.setText("" + gameState.getLives());
		} else {
			txtIn.setText("" + gameState.getLives());
		}				
		view.startAnimation(slideAnimation);

		slideAnimation.setAnimationListener(
				new TextAnimationListener(this));
	}

	/**
	 * Builds the level screen. Steps run in this order: preferences and crash reporting, launch
	 * count, an interstitial or rate prompt, layout, level labels, game state restore, banner ad,
	 * a possible interstitial preload, share and Plus buttons, and finally setupViews.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The platform requires window features to be requested before setContentView, which runs
		// later at 276.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//Load AsyncTask early
		try {
			// Any Throwable is swallowed, so a failure to load the class never stops startup.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable t) {
		}
		// Hardware acceleration is requested only on API 11 or newer, and never on API 15
		// (ICE_CREAM_SANDWICH_MR1).
		if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		} 		

		// Runs only while either shared preference object is still unset. In that case it starts
		// Crashlytics and points both objects at the same default preferences file. GamePrefs and
		// SaveGame are used below, so this must come first.
		if (GamePrefs.prefs == null || SaveGame.prefs == null) {
			Fabric.with(this, new Crashlytics());

			GamePrefs.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());		
			SaveGame.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());	
		}
		// Counted on every onCreate, including recreations. The count feeds the interstitial
		// schedule at 375.
		GamePrefs.incrementLaunchCount();		
		
        super.onCreate(savedInstanceState);
        
        //Only when there is no saved game
    	if (!SaveGame.hasSavedGame()) {
    		// An interstitial kept from an earlier launch is shown now, before the layout is set,
    		// but only if it has finished loading. Without one, the rate prompt opens as an
    		// OkCancelDialog with source "Rate" when shouldShowRate holds and ads are available.
    		if (AdManager.interstitialAd != null ){
    			showInterstitial();
    		} else {
    			if (GamePrefs.shouldShowRate() && AdManager.isAdAvailable(getApplicationContext())) {
    				Intent rateIntent = new Intent(getApplicationContext(), OkCancelDialog.class);
    				rateIntent.putExtra("source", "Rate");
    				startActivity(rateIntent);
    			}
    		}
    	}

		setContentView(R.layout.activity_game);

		facebookHelper = new UiLifecycleHelper(this, null);
		facebookHelper.onCreate(savedInstanceState);

		findViewById(R.id.gameContent).getRootView().setBackgroundColor(getResources().getColor(android.R.color.black));

		// The three labels show the previous, current and next level, so level 5 shows 4, 5 and 6.
		// On level 1 the previous label is removed from the layout.
		TextView currentLevel = ((TextView) findViewById(R.id.levelNow));
		currentLevel.setText(String.valueOf(GamePrefs.getGameLevel()));
		TextView nextLevel = ((TextView) findViewById(R.id.levelNext));
		nextLevel.setText(String.valueOf(GamePrefs.getGameLevel() + 1));

		//No previous level on the first level
		if (GamePrefs.getGameLevel() == 1) {
			TextView prevLevel = ((TextView) findViewById(R.id.levelThen));
			prevLevel.setVisibility(View.GONE);
		} else {
			TextView prevLevel = ((TextView) findViewById(R.id.levelThen));
			prevLevel.setText(String.valueOf(GamePrefs.getGameLevel() - 1));
		}
		
		// One font loaded from assets is applied to every header text view.
		Typeface typeface=Typeface.createFromAsset(getAssets(), "fonts/Adam.otf");
        ((TextView)findViewById(R.id.giveUpMessage)).setTypeface(typeface);
        ((TextView)findViewById(R.id.roundBox)).setTypeface(typeface);
        ((TextView)findViewById(R.id.levelThen)).setTypeface(typeface);
        ((TextView)findViewById(R.id.levelNow)).setTypeface(typeface);
        ((TextView)findViewById(R.id.levelNext)).setTypeface(typeface);
        ((TextView)findViewById(R.id.coinsBox)).setTypeface(typeface);
        
		findViewById(R.id.retryGiveUp).setOnClickListener(
				new GameRestartClickListener(this));

		// gameState must exist before restoreGame, which writes the saved level into this
		// activity.
		gameState = new GameState(this.getApplicationContext());

		if (SaveGame.hasSavedGame()) {
			//Always resume where you left off
			SaveGame.restoreGame(this);
		}

		// Monster levels show the "enjoy" text in black in place of the round counter. Other
		// levels show the round within the pack, so round 3 of a 10-level pack reads "3/10".
		if (gameState.isMonsterLevel()) {
			((TextView) findViewById(R.id.coinsBox)).setTextColor(getResources().getColor(android.R.color.black));
			((TextView) findViewById(R.id.roundBox)).setTextColor(getResources().getColor(android.R.color.black));
			((TextView) findViewById(R.id.roundBox)).setText(getResources().getString(R.string.puzzles_msg_enjoy));
			((TextView) findViewById(R.id.roundBox)).setTextSize(20);
		} else {
			((TextView) findViewById(R.id.roundBox)).setText(GamePrefs.getCurrentRound() + "/" + GameConfig.PACK_SIZE);				
		}
		

		// A new banner is made on every onCreate and stored statically. onDestroy removes it and
		// clears the field. On API 11 or newer it draws in a software layer.
		AdManager.adView = new AdView(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			AdManager.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);		
		}

		//Smart banner
		AdManager.adView.setAdSize(AdSize.SMART_BANNER);			
		AdManager.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		Bundle extras = new Bundle();
		extras.putString("npa", "1");

		AdRequest adRequest;

		// When the consent policy is not 1, the request carries the "npa" network extra, which the
		// AdMob adapter treats as a request for non-personalized ads.
		if (GamePrefs.getConsentPolicy() == 1) {		
			adRequest = new AdRequest.Builder()
			.build();
		} else {
			adRequest = new AdRequest.Builder()
			.addNetworkExtrasBundle(AdMobAdapter.class, extras)
			.build();
		}

		// Test mode replaces the request entirely, so the consent extra is not sent on test
		// requests.
		if (AdManager.testMode) {	
			adRequest = new AdRequest.Builder()
			.addTestDevice(AdManager.testDeviceId)
			.build();
		}

		AdManager.adView.loadAd(adRequest);

		// On 4:3 screens the ad wrapper gets zero size and both headers are removed. The banner
		// still loads but is never added to the layout.
		if (GamePrefs.isScreen43()) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					0, 
					0,
					0
					);

			findViewById(R.id.adsWrapper).setLayoutParams(param);


			findViewById(R.id.headerWrapperNoAd).setVisibility(View.GONE);
			findViewById(R.id.headerWrapper).setVisibility(View.GONE);
		} else {
			((RelativeLayout)findViewById(R.id.adsWrapper)).addView(AdManager.adView);
		}


		// A new interstitial is loaded only on every LAUNCHES_PER_INTERSTITIAL-th launch. With 3, that is
		// launches 3, 6, 9 and so on. It is kept in AdManager and shown on a later onCreate.
		if (GamePrefs.getLaunchCount() % GameConfig.LAUNCHES_PER_INTERSTITIAL == 0) {
			// The new interstitial goes into a static field. It is not shown now but on a later
			// onCreate at 265, once it has loaded.
			AdManager.interstitialAd = new PublisherInterstitialAd(this);

			// Insert the Ad Unit ID
			AdManager.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
			// GameAdListener receives this ad's load and close events.
			AdManager.interstitialAd.setAdListener(new GameAdListener(this));

			// Same consent rule as the banner: "npa" is sent unless the consent policy is 1, and
			// test mode drops it.
			Bundle extrasDfp = new Bundle();
			extrasDfp.putString("npa", "1");	

			PublisherAdRequest adRequestDfp;

			if (GamePrefs.getConsentPolicy() == 1) {
				adRequestDfp = new PublisherAdRequest.Builder()
				.build();
			} else {
				adRequestDfp = new PublisherAdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extrasDfp)
				.build();
			}

			if (AdManager.testMode) {
				adRequestDfp = new PublisherAdRequest.Builder()
				.addTestDevice(AdManager.testDeviceId)
				.build();
			}

			AdManager.interstitialAd.loadAd(adRequestDfp);
		}

		// Both share buttons stay hidden until finishGame shows them on the end screen.
		findViewById(R.id.shareGameplay).setOnClickListener(
				new ShareClickListener(this)
				);

		//Share on Facebook Listener
		findViewById(R.id.facebookShare).setOnClickListener(
				new FacebookShareClickListener(this)
				);

		// Any exception while building the Plus client or button is logged to Crashlytics, and the
		// button is then simply not in the layout. For that reason the later lookups of
		// plusOneButton in finishGame and onResume are wrapped in try blocks.
		try {				

			// Create an instance of GoogleAPIClient
			apiClient = new GoogleApiClient.Builder(getApplicationContext())
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
			.build();
			
			plusOneButton = new PlusOneButton(this);			
			facebookHelper = new UiLifecycleHelper(this, null);
			facebookHelper.onCreate(savedInstanceState);
			
			// Centers the button at the bottom of the end screen area, 20 px above its edge.
			// Setting the id lets finishGame and onResume find it by R.id.plusOneButton.
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT
					);
			rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rp.setMargins(0, 0, 0, 20);
			plusOneButton.setLayoutParams(rp);
			plusOneButton.setSize(PlusOneButton.SIZE_STANDARD);
			plusOneButton.setAnnotation(PlusOneButton.ANNOTATION_NONE);
			plusOneButton.setId(R.id.plusOneButton);
			
			final RelativeLayout victoryContent = (RelativeLayout) (findViewById(R.id.giveUpArea));
			victoryContent.addView(plusOneButton);
			
			plusOneButton.setOnPlusOneClickListener(new PlusOneClickListener(this));

		} 
		catch (final Exception e) {
			Crashlytics.logException(e);
		}
		
		// Shows the stored coin balance at once. The counting animation is used only after a paid
		// reveal.
		TextView scoreText = (TextView) findViewById(R.id.coinsBox);
		scoreText.setText(String.valueOf(GamePrefs.getCoins()));

		Analytics.sendScreenView("Puzzle Play " + gameState.getLevelId());

		// setupViews needs the restored gameState, so it runs after restoreGame.
		setupViews();
		
		// On G+ levels the round counter is removed from the header.
		if (GamePrefs.isLevelGplus()) {
			final TextView roundBox = (TextView) (findViewById(R.id.roundBox));
			roundBox.setVisibility(View.GONE);
			int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, this.getResources().getDisplayMetrics());
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, this.getResources().getDisplayMetrics());
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(width, height);
			relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			relativeParams.setMargins(0, 0, 10, 0);
		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	/**
	 * Wires the play-area click listeners, builds puzzleBoard, and lays out either word-puzzle
	 * mode or monster mode. It then restores shown clue, image and lock state, and decides through
	 * playEvent("dialogo") whether the tutorial runs.
	 */
	public void setupViews() {

		findViewById(R.id.musicSwitcher).setOnClickListener(
				new GameSoundToggleListener(this));

		findViewById(R.id.questionBox).setOnClickListener(this);
		findViewById(R.id.questionBoxMove).setOnClickListener(this);

		findViewById(R.id.checkHint).setOnClickListener(this);

		TextView scoreText = (TextView) findViewById(R.id.scoreBox);
		scoreText.setText("" + gameState.getLives());

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		//Keep the screen width at hand
		GameConfig.SCREEN_WIDTH = metrics.widthPixels;
		
		puzzleBoard = new WordBoard(this);

		// Levels for which isMonsterLevel() is false play as word puzzles. Monster levels play in
		// monster mode, with a seek bar filled by tapping.
		if (!gameState.isMonsterLevel()) {
			findViewById(R.id.monsterName).setVisibility(View.GONE);

			findViewById(R.id.giveUpHint).setVisibility(View.VISIBLE);
			findViewById(R.id.hintBox).setVisibility(View.GONE);

			// prepareRound shows the clue only once per level, as tracked by gameState's clueShown
			// flag.
			prepareRound();

			showMonsterIdle();
		}

		if (gameState.isMonsterLevel()) {
			// Monster levels that are not ready enter the fill phase: the monster is shown
			// tappable, the bar starts empty, and checkHint gets its own start listener.
			if (!gameState.isReady()) {
				findViewById(R.id.monsterName).setVisibility(View.VISIBLE);
				findViewById(R.id.questionImage).setVisibility(View.INVISIBLE);
				findViewById(R.id.questionImageMove).setVisibility(View.INVISIBLE);
				findViewById(R.id.giveUpHint).setVisibility(View.GONE);
				findViewById(R.id.hintBox).setVisibility(View.VISIBLE);

				findViewById(R.id.checkHint).setVisibility(View.VISIBLE);
				applyMonsterTheme();

				SeekBar fill = (SeekBar) findViewById(R.id.monster_fill);

				fill.setProgress(0);

		    	// TouchConsumer receives the bar's touch events in place of the default seek bar
		    	// handling.
		    	fill.setOnTouchListener(new TouchConsumer(this));

		        fill.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
		        
		        // Replaces the listener this activity set on checkHint at 483, on this path only.
		        findViewById(R.id.checkHint).setOnClickListener(new StartClickListener(this));

		        // A decay thread is started on each pass through this branch.
		        new Thread(new SeekBarDecayRunnable(this)).start();
			} else {
				showMonsterIdle();
			}
		}


		// When the saved state says the image was already shown, the image is redrawn and flipped
		// in again.
		if (gameState.isImageShown()) {
			displayQuestion((ImageView) findViewById(R.id.questionImage), gameState.getCategory());
			animateViewIn(findViewById(R.id.questionBoxMove), 1);		
		}

		// firstLevel still holds its starting value true here. On FIRST_CHOICE_LEVEL_ID this call
		// is therefore skipped until playEvent below has had its say.
		if (gameState.isClueShown() && (gameState.getLevelId() != GameConfig.FIRST_CHOICE_LEVEL_ID || !firstLevel)) {
			showClue();
		}

		// A locked level shows its description after the label "Pista: ".
		if (gameState.isLocked()) {
			((TextView) findViewById(R.id.lockMessage)).setText("Pista: " + gameState.getDescription());
		}

		//No tutorial if have saved game
		if (SaveGame.hasSavedGame()) {
			firstLevel = false;	
		} else 
			playEvent("dialogo");

		// Uses the firstLevel value just set. During the tutorial the hint box keeps its tutorial
		// text instead of the source.
		if (!gameState.isMonsterLevel() && !firstLevel) {
			((TextView) findViewById(R.id.hintBoxMove)).setText(gameState.getSource());
		}
        
		// Repeats the clue check with the updated firstLevel, so a level that only now left the
		// tutorial state gets its clue.
		if (gameState.isClueShown() && (gameState.getLevelId() != GameConfig.FIRST_CHOICE_LEVEL_ID || !firstLevel)) {
			showClue();
		}

	}
	
	/**
	 * Maps an event name to a sound and, for "nopistas", a message. Branches run only while sound
	 * is on. Every call on a non-monster level clears firstLevel, except on a new player's first
	 * level, where the tutorial runs. On monster levels, events without their own branch play one
	 * of 8 clips at random, except "dialogo", which stays silent and clears firstLevel.
	 */
	public void playEvent(String evento) {
		
			if (!gameState.isMonsterLevel()) {
	
				// Each event name has its own branch. The branches are not exclusive in form, but
				// one string matches at most one of them.
				if(evento.equals("putGuess")){					
					if(GamePrefs.isSoundActive()){
						
						releasePlayer(soundPlayer);
						
						soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.agregarrespuestasraw);
						soundPlayer.start();
					}
				}
	
				if(evento.equals("ayudadameimagen")){
	
					if(GamePrefs.isSoundActive()){
						releasePlayer(soundPlayer);
						soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ayudadameimagenraw);
						soundPlayer.start();
					}
				}
	
				if(evento.equals("removeKeyboard")){
	
					if(GamePrefs.isSoundActive()){
						releasePlayer(soundPlayer);
						soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.quitartecladoraw);
						soundPlayer.start();
					}
				}
	
				if(evento.equals("removeKeyboardAll")){
					if(GamePrefs.isSoundActive()){
						releasePlayer(soundPlayer);
						soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.quitartecladotodoraw);
						soundPlayer.start();
					}
				}
	
				if(evento.equals("putGuessI")){
					if(GamePrefs.isSoundActive()){
						releasePlayer(soundPlayer);
						soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.agregarrespuestasraw);
						soundPlayer.start();
					}
				}
	
				// The hint box text changes even when sound is off, and only the fire sound
				// depends on the sound setting.
				if(evento.equals("nopistas")){
					TextView hintBox = (TextView) findViewById(R.id.hintBoxMove);
					hintBox.setText(getResources().getString(R.string.noSound));
	
					if(GamePrefs.isSoundActive()){
						releasePlayer(soundPlayer);
						soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fuegoraw);
						soundPlayer.start();
					}				
				}
	
				if(evento.equals("dialogo")){

				}

				// With a new player (game level 1) on FIRST_CHOICE_LEVEL_ID, firstLevel stays
				// true. Once false it never returns to true here, because the test needs it to be
				// true already.
				if (gameState.getLevelId() == GameConfig.FIRST_CHOICE_LEVEL_ID && firstLevel && GamePrefs.getGameLevel() == 1) {
					firstLevel = true;
				} else firstLevel = false;

				} else if(evento.equals("nopistas")){
					
					//Monster related
					TextView hintBox = (TextView) findViewById(R.id.hintBoxMove);
					hintBox.setText(getResources().getString(R.string.noSound));

					if(GamePrefs.isSoundActive()){
						releasePlayer(soundPlayer);
						soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fuegoraw);
						soundPlayer.start();
					}				
				} else {
					
					// Math.random() lies in [0, 1), so the floor of random times 8 plus 1 is an
					// integer from 1 to 8, one per case below.
					int clip = (int) Math.floor((Math.random()*8)+1);	
	
					if(evento.equals("dialogo")){
						// No tutorial runs on monster levels, so onPause may save them.
						firstLevel = false;
						}else{
							if(GamePrefs.isSoundActive()){
	
								releasePlayer(soundPlayer);
	
								switch(clip)
								{
								case 1:
									soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.entregatrofeoraw);
	
									break;
	
								case 2:
									soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.elegidocaoticoraw);
									break;
	
								case 3:
									soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.elmenosmaloraw);
									break;
	
								case 4:
									soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.empiezajuegoraw);
									break;
	
								case 5:
									soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.enviatorostecasinoraw);
									break;
	
								case 6:
									soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.estupidasprologoraw);
									break;
	
								case 7:
									soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.juegomascaraw);
									break;
	
								case 8:
									soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.machoequiposraw);
									break;
								}
	
								soundPlayer.start();
	
							}
						}
				}
			}


	/**
	 * Turns the screen into the monster fill phase. It hides the lives counter and the question,
	 * shows the tappable monster_idle at a size from computeMonsterSize, and sets the theme top
	 * and floor and the monster's idle drawable by resource name.
	 */
	public void applyMonsterTheme() {
		findViewById(R.id.scoreBox).setVisibility(View.GONE);
		findViewById(R.id.scoreWrapper).setVisibility(View.GONE);
		((TextView) findViewById(R.id.roundBox)).setTextColor(getResources().getColor(R.color.white));
		((TextView) findViewById(R.id.coinsBox)).setTextColor(getResources().getColor(R.color.white));

		findViewById(R.id.startHint).setVisibility(View.GONE);
		findViewById(R.id.monster_idle).setVisibility(View.VISIBLE);
		findViewById(R.id.questionBox).setVisibility(View.GONE);
		findViewById(R.id.monster_idle).setOnClickListener(this);
		findViewById(R.id.monster_fill).setVisibility(View.VISIBLE);

		// The layout pass it asks for runs after this method returns, so the size set on the next
		// lines is the one used.
		findViewById(R.id.monster_idle)
		.requestLayout();

		// Height and width use the same value, so the monster is square. The screen size is read
		// on each of the two calls.
		findViewById(R.id.monster_idle).getLayoutParams().height = computeMonsterSize();
		findViewById(R.id.monster_idle).getLayoutParams().width = computeMonsterSize();

		findViewById(R.id.windowBeztop)
		.setBackgroundResource(
				this.getResources().getIdentifier(this.getThemeName() + "_top", "drawable", this.getApplicationContext().getPackageName())
				);

		findViewById(R.id.backView)
		.setBackgroundResource(
				this.getResources().getIdentifier(this.getThemeName() + "_floor", "drawable", this.getApplicationContext().getPackageName())
				);

		// getMonsterName also writes the monster's display name into monsterName as a side effect.
		String monster = this.getMonsterName();

		findViewById(R.id.monster_idle)
		.setBackgroundResource(
				this.getResources().getIdentifier(monster + "_idle", "drawable", this.getApplicationContext().getPackageName())
				);  		

		findViewById(R.id.hintBoxMove).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.hintBoxMove)).setText(this.getResources().getString(R.string.monster_msg_idle));
		findViewById(R.id.questionImage).setVisibility(View.GONE);
		findViewById(R.id.questionImageMove).setVisibility(View.GONE);
	}


	/**
	 * Returns the monster's side in pixels as the screen height divided by 5 minus the section
	 * factor. With sectionLength 1 and game level 3, the factor is 3 and the monster is half the
	 * screen height. Factors of 5 or more are capped at 4, so for a non-negative factor the
	 * divisor stays between 1 and 5. The two monster level ids must differ, because the division
	 * by levels would otherwise throw ArithmeticException.
	 */
	public int computeMonsterSize() {
		//Picks an icons size depending on level
		int levels = GameConfig.LAST_MONSTER_LEVEL_ID - GameConfig.FIRST_MONSTER_LEVEL_ID;

		int sectionLength = 3/levels;

		int sectionFactor = GamePrefs.getGameLevel() * sectionLength;	
		
		if (sectionFactor >= 5) sectionFactor = 4;

		int divisor = 5 - sectionFactor;

		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		return metrics.heightPixels/divisor;
	}


	/**
	 * On monster levels, game level modulo 8 picks one of eight monsters and sets its display
	 * name, so level 9 gives monster_a. Other levels always return monster_i and leave the name
	 * view untouched. The returned prefix is combined with "_idle" or "_tap" to look up drawables.
	 */
	public String getMonsterName() {
		String monster = "";
		
		if (gameState.isMonsterLevel()) {
			switch(GamePrefs.getGameLevel() % 8)
			{
			case 0:
				((TextView) findViewById(R.id.monsterName)).setText(R.string.monster_h);
				monster = "monster_h";
				break;
				
			case 1:
				((TextView) findViewById(R.id.monsterName)).setText(R.string.monster_a);
				monster = "monster_a";
				break;
			case 2:
				((TextView) findViewById(R.id.monsterName)).setText(R.string.monster_b);
				monster = "monster_b";
				break;

			case 3:
				((TextView) findViewById(R.id.monsterName)).setText(R.string.monster_c);
				monster = "monster_c";
				break;

			case 4:
				((TextView) findViewById(R.id.monsterName)).setText(R.string.monster_d);
				monster = "monster_d";
				break;

			case 5:
				((TextView) findViewById(R.id.monsterName)).setText(R.string.monster_e);
				monster = "monster_e";
				break;

			case 6:
				((TextView) findViewById(R.id.monsterName)).setText(R.string.monster_f);
				monster = "monster_f";
				break;

			case 7:
				((TextView) findViewById(R.id.monsterName)).setText(R.string.monster_g);
				monster = "monster_g";
				break;
			}
		} else {
			monster = "monster_i";
		}
		return monster;
	}


	/**
	 * Returns the prefix of the "_top" and "_floor" background drawables. Monster levels cycle
	 * through five themes by level modulo 5 and other levels through four by modulo 4, so level 7
	 * gives cave on a monster level and classic2 otherwise.
	 */
	public String getThemeName() {
		String theme = "";
		
		if (gameState.isMonsterLevel()) {
			switch(GamePrefs.getGameLevel() % 5)
			{
			case 0:
				theme = "horror";
				break;
			case 1:
				theme = "undersea";
				break;
			case 2:
				theme = "cave";
				break;
			case 3:
				theme = "snow";
				break;
			case 4:
				theme = "futuristic";
				break;
			}
		} else {
			switch(GamePrefs.getGameLevel() % 4)
			{
			case 0:
				theme = "classic3";
				break;
			case 1:
				theme = "classic1";
				break;
			case 2:
				theme = "japan";
				break;
			case 3:
				theme = "classic2";
				break;
			}
		}
		
		return theme;
	}


	/**
	 * Shows the tappable startHint figure with the level's theme and the idle animation of its
	 * monster, in place of monster_idle. Monster levels also hide lives, the 50:50 box and the
	 * monster name, and keep the fill bar. Word levels hide the bar.
	 */
	public void showMonsterIdle() {

		if (gameState.isMonsterLevel()) {

			findViewById(R.id.scoreWrapper).setVisibility(View.GONE);
			findViewById(R.id.questionBoxMove).setVisibility(View.GONE);
			findViewById(R.id.monsterName).setVisibility(View.GONE);

			findViewById(R.id.startHint).setOnClickListener(this);
			findViewById(R.id.startHint).setVisibility(View.VISIBLE);
			findViewById(R.id.monster_idle).setVisibility(View.GONE);
			findViewById(R.id.questionBox).setVisibility(View.VISIBLE);
			findViewById(R.id.monster_fill).setVisibility(View.VISIBLE);
			findViewById(R.id.giveUpHint).setVisibility(View.GONE);

			((TextView) findViewById(R.id.roundBox)).setTextColor(getResources().getColor(R.color.white));
			((TextView) findViewById(R.id.coinsBox)).setTextColor(getResources().getColor(R.color.white));

			findViewById(R.id.windowBeztop)
				.setBackgroundResource(
						this.getResources().getIdentifier(
								getThemeName() + "_top", "drawable", this.getApplicationContext().getPackageName())
						);


			findViewById(R.id.backView)
				.setBackgroundResource(
						this.getResources().getIdentifier(
								getThemeName() + "_floor", "drawable", this.getApplicationContext().getPackageName())
						);  

			findViewById(R.id.startHint)
				.setBackgroundResource(
						this.getResources().getIdentifier(
								getMonsterName() + "_idle", "drawable", this.getApplicationContext().getPackageName())
						);


			((TextView) findViewById(R.id.hintBoxMove)).setText(this.getResources().getString(R.string.monster_msg_start));
			// The cast requires the idle drawable to be an animation-list resource, which gives an
			// AnimationDrawable. Any other drawable type throws ClassCastException here.
			monsterAnimation = (AnimationDrawable)((ImageView)findViewById(R.id.startHint))
					.getBackground();

			monsterAnimation.start();

		} else {

			findViewById(R.id.startHint).setVisibility(View.VISIBLE);
			findViewById(R.id.monster_idle).setVisibility(View.GONE);
			findViewById(R.id.questionBox).setVisibility(View.VISIBLE);
			findViewById(R.id.startHint).setOnClickListener(this);
			findViewById(R.id.monster_fill).setVisibility(View.GONE);


			findViewById(R.id.windowBeztop)
				.setBackgroundResource(
						this.getResources().getIdentifier(getThemeName() + "_top", "drawable", this.getApplicationContext().getPackageName())
						);

			findViewById(R.id.backView)
				.setBackgroundResource(
						this.getResources().getIdentifier(getThemeName() + "_floor", "drawable", this.getApplicationContext().getPackageName())
						);  

			findViewById(R.id.startHint)
				.setBackgroundResource(
						this.getResources().getIdentifier(getMonsterName() + "_idle", "drawable", this.getApplicationContext().getPackageName())
						);

			monsterAnimation = (AnimationDrawable)((ImageView)findViewById(R.id.startHint))
					.getBackground();

			monsterAnimation.start();

		}
	}


	/**
	 * One handler serves several views, and each block below tests which view was tapped. A tap on
	 * questionBox or startHint can reach both the reveal block and the tutorial block, but their
	 * firstLevel tests keep them from running together.
	 */
	@Override
	public void onClick(View v) {

		//Reveal hint button
		if ((v == findViewById(R.id.startHint) || v == findViewById(R.id.questionBox)) && (gameState.getLevelId() != GameConfig.FIRST_CHOICE_LEVEL_ID || !firstLevel) && gameState.isMonsterLevel()) {
			if (GamePrefs.getCoins() >= GameConfig.COINS_PER_REVEAL) {
				if (gameState.getHintsLeft() > 0) {
					hintsExhausted = false;
					//Count the remaining hints
					hintCountdown = 20;
					// triggerHint may retry internally. If it runs out of attempts, it plays
					// "nopistas" and sets hintsExhausted, and the charge below is skipped.
					triggerHint();		
					if (!hintsExhausted) {
						// The cost is negated, so addCoins deducts it.
						GamePrefs.addCoins(-GameConfig.COINS_PER_REVEAL);

						// shownCoins is the balance before the charge and targetCoins the balance
						// after it. coinsBox first shows the old balance, then CounterRunnable runs from
						// there.
						shownCoins = GamePrefs.getCoins() + GameConfig.COINS_PER_REVEAL;
						targetCoins = GamePrefs.getCoins();

						showScore();

						//Sound effect
						if (GamePrefs.isSoundActive()) {

							releasePlayer(effectPlayer);

							effectPlayer = MediaPlayer.create(getApplicationContext(), R.raw.effectsraw);
							effectPlayer.start();							
						}
						// hintsLeft counts the reveals left on this level. It drops only on
						// success, and at 0 the tap plays "nopistas" instead.
						gameState.setHintsLeft(gameState.getHintsLeft() -1);
					}
				} else {
					playEvent("nopistas");
				}
				
			} else {
				Toast.makeText(getApplicationContext(), R.string.msg_insufficient_coins, Toast.LENGTH_LONG).show();
			}
		}

		// During the tutorial the answers are blanked, so the 50:50 box waits for its end.
		if (v == findViewById(R.id.questionBoxMove) && !firstLevel) {

			// Spending a letter must leave lives strictly positive. Lives 5 with cost 5 is refused
			// and plays the fire sound, as does a monster level, which has no answers to halve.
			if (gameState.getLives() - GameConfig.FIFTY_FIFTY_COST > 0 && !finished && !gameState.isMonsterLevel()) {
				
				// Using the 50:50 box unlocks an achievement, but only while the Play Games client
				// is connected.
				if (this.getApiClient().isConnected()) {
					Games.Achievements.unlock(this.getApiClient(), getString(R.string.achievement_no_victima));			
				}

				// The board removes the wrong choices first, and lives are charged afterwards.
				puzzleBoard.applyHints();

				gameState.setLives(gameState.getLives() - GameConfig.FIFTY_FIFTY_COST);

				animateTextChange(
						findViewById(R.id.scoreWrapper), 1);

				// The box fades out after use. The fade-out listener takes over from there.
				fadeOutHintButton();

				if (GamePrefs.isSoundActive()) {

					releasePlayer(effectPlayer);

					effectPlayer = MediaPlayer.create(getApplicationContext(), R.raw.effectsraw);
					effectPlayer.start();							
				}
			} else {
				if (GamePrefs.isSoundActive()) {

					releasePlayer(effectPlayer);

					effectPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fuegoraw);
					effectPlayer.start();							
				}
			}
		}

		// During the tutorial, taps on the question or start figure only step the tutorial. The
		// reveal block above excludes this case.
		if ((v == findViewById(R.id.questionBox) || v == findViewById(R.id.startHint)) && gameState.getLevelId() == GameConfig.FIRST_CHOICE_LEVEL_ID && firstLevel) {
			advanceTutorial();
		}

		if (v == findViewById(R.id.monster_idle)) {
			if (inputLocked == false) {
				
				SeekBar bar = (SeekBar) findViewById(R.id.monster_fill);
				// The per-tap gain shrinks with the level. With a 0-based level-id span of 11,
				// level 4 adds 15 minus 4, which is 11. Values under 7 are raised to 7.
				int increase = (int) (15.0 - GamePrefs.getGameLevel() * (11.0/(GameConfig.LAST_MONSTER_LEVEL_ID - GameConfig.FIRST_MONSTER_LEVEL_ID)));
				
				//Easier for very low levels
				if (increase < 7) {
					increase = 7;
				}
				bar.setProgress(bar.getProgress() + increase);

				// The monster switches to its tap animation, looked up by the name prefix plus
				// "_tap".
				int tapResId = this.getResources().getIdentifier(this.getMonsterName() + "_tap", "drawable", this.getApplicationContext().getPackageName());

				findViewById(R.id.monster_idle).setBackgroundResource(tapResId);
				
				monsterAnimation = (AnimationDrawable)((ImageView)findViewById(R.id.monster_idle))
						.getBackground();

				monsterAnimation.start();
						
				//Random tap sound
				int clip = (int) Math.floor((Math.random()*3)+1);	

				if (GamePrefs.isSoundActive()) {

					releasePlayer(soundPlayer);

					switch(clip)
					{
					case 1:
						soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.recargartanqueenergiaraw);
						break;

					case 2:
						soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tanqueprioritarioraw);
						break;

					case 3:
						soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.toqueraw);
						break;
					}

					soundPlayer.start();							
				}

				// The Handler is bound to the calling thread's looper, here the UI thread, so
				// ProgressCheckRunnable runs on it 200 ms after the tap.
				new Handler().postDelayed(new ProgressCheckRunnable(this),200);										

			}
		}


	}

	/**
	 * Stops the player if it is playing and then frees it. The caller's field still refers to the
	 * freed player, so every caller assigns a new player right after.
	 */
	public void releasePlayer(MediaPlayer sound) {
		if (sound != null) {
			if (sound.isPlaying())
				sound.stop();
			sound.release();			
		}
	}

	/**
	 * Returns 1, 2 or 3 for revealLetters. The word length is first cut by 1 from MEDIUM_LEVEL_ID up to
	 * HARD_LEVEL_ID, and by 2 from there on. Lengths 6-7 get 2 with 40% odds, 8-9 with 80% odds,
	 * and 10 and up always get 2, rising to 3 with 40% odds. A 9-letter word at or past
	 * HARD_LEVEL_ID counts as 7.
	 */
	public int chooseHintLevel() {
		
		int hintLevel = 1;
		
		int wordLength = gameState.getWordLength();
		
		// Example: a 9-letter word from MEDIUM_LEVEL_ID up to, but not including, HARD_LEVEL_ID
		// counts as 8 and gets 2 with 80% odds.
		if (GamePrefs.getCurrentLevelId() >= GameConfig.MEDIUM_LEVEL_ID && GamePrefs.getCurrentLevelId() < GameConfig.HARD_LEVEL_ID) {
			wordLength--;
		} else if (GamePrefs.getCurrentLevelId() >= GameConfig.HARD_LEVEL_ID) {
			wordLength = wordLength - 2;
		}

		if (wordLength >= 6) {
			// roll is an integer from 1 to 100, so "roll > 60" holds for 40 of the 100 values and
			// "roll > 20" for 80 of them.
			int roll = (int) Math.floor((Math.random()*100)+1);
			if (wordLength < 8) {
				if (roll > 60) {
					hintLevel = 2;
				}
			} else if (wordLength < 10) {
				if (roll > 20) {
					hintLevel = 2;
				}
			} else {
				hintLevel = 2;
				if (roll > 60) {
					hintLevel = 3;
				}				
			}
		}
		return hintLevel;
	}

	/**
	 * Returns how many distractors to remove. Up to and including MEDIUM_LEVEL_ID it is 2 with 40%
	 * odds. Below HARD_LEVEL_ID it is 2 with 60% odds, and from there on 2 with 80% odds.
	 * Otherwise it is 3.
	 */
	public int chooseHintCount() {
		
		int hintCount = 3;
		
		// Uniform integer from 1 to 100, drawn once per call.
		int roll = (int) Math.floor((Math.random()*100)+1);	

		if (GamePrefs.getCurrentLevelId() <= GameConfig.MEDIUM_LEVEL_ID) {
			if (roll > 60) {
				hintCount = 2;
			} else {
				hintCount = 3;
			}
		} else if (GamePrefs.getCurrentLevelId() >= GameConfig.MEDIUM_LEVEL_ID && GamePrefs.getCurrentLevelId() < GameConfig.HARD_LEVEL_ID) {
			if (roll <= 60) {
				hintCount = 2;
			}
		} else if (GamePrefs.getCurrentLevelId() >= GameConfig.HARD_LEVEL_ID) {
			if (roll <= 80) {
				hintCount = 2;
			}
		} else {
			hintCount = 2;
		}

		return hintCount;
	}

	/**
	 * Always returns false, so the roll range 11 to 30 in triggerHint always leads to a retry.
	 */
	public boolean canShowHint() {
		return false;			
	}

	/**
	 * Shows the image only if it is not yet shown and the category names a drawable, meaning it is
	 * not null, empty or a single space. Success sets imageShown, so later image rolls return
	 * false and triggerHint retries with another hint.
	 */
	public boolean tryShowImageHint() {
		//Hint may fail, retries!
		boolean triggered = false;
		if (!gameState.isImageShown() && gameState.getCategory() != null 
				&& !gameState.getCategory().equals("") 
				&& !gameState.getCategory().equals(" ")) {
			displayQuestion((ImageView) findViewById(R.id.questionImage), gameState.getCategory());
			animateViewIn(findViewById(R.id.questionBoxMove), 1);
			gameState.setImageShown(true);
			triggered = true;
		} else 
		triggered = false;
		return triggered;
	}

	/**
	 * The clue is shown only on the first call. The clueShown flag makes later calls return false
	 * without redrawing. On the first tutorial level the clue is held back until the tutorial
	 * ends.
	 */
	public boolean prepareRound() {
		boolean started = true;
		if (!(gameState.isClueShown())) {
			if ((gameState.getLevelId() != GameConfig.FIRST_CHOICE_LEVEL_ID || !firstLevel)) {
				showClue();
			}
			gameState.setClueShown(true);

		}  else {

			started = false;
		}
		return started;
	}


	/**
	 * Makes one hint attempt and retries recursively on failure. The roll from 1 to 100 picks: 91
	 * to 100 the image, 71 to 90 reveal letters, 41 to 70 remove some distractors, 31 to 40 remove
	 * all of them, 11 to 30 canShowHint, and 1 to 10 revealLetters(true, 0). Each call uses up one
	 * of hintCountdown's attempts, so one tap recurses at most 20 deep before "nopistas" plays and
	 * hintsExhausted is set.
	 */
	public void triggerHint() {
		//One hint attempt
		hintCountdown--;
		if (!hintsExhausted) {
			// Reached when the budget runs out. onClick then sees hintsExhausted and does not
			// charge for this tap.
			if (hintCountdown <= 0) {
					playEvent("nopistas");
					hintsExhausted = true;
				
			} else {
	
				//Roll the dice!
				int roll = (int) Math.floor((Math.random()*100)+1);	
	
				if (roll > 90) {
					if (!tryShowImageHint()) {
						//Hint was denied, another one will be tried instead
						triggerHint();
					} else {
						//Only notify if success
						playEvent("ayudadameimagen");
					}
	
				} else if (roll > 70 && roll <= 90) {
					if (!puzzleBoard.revealLetters(false, chooseHintLevel())) {
						triggerHint();
					} else {
						playEvent("putGuess");
	
					}
				} else if (roll > 40 && roll <= 70) {
					if (!puzzleBoard.removeDistractors(chooseHintCount())) {
						triggerHint();
					} else {
						playEvent("removeKeyboard");
					}
				} else if (roll > 30 && roll <= 40) {
					// 99 asks the board to remove as many distractors as it can.
					if (!puzzleBoard.removeDistractors(99)) {
						triggerHint();
						hintFailed = true; 
					} else {
						playEvent("removeKeyboardAll");
					}
				} else if (roll > 10 && roll <= 30) {
					if (!canShowHint()) {
						triggerHint();
					}
				} else if (roll > 0 && roll <= 10) {
					if (!puzzleBoard.revealLetters(true, 0)) {
						triggerHint();
					} else {
						playEvent("putGuessI");
	
					}
				}
			}}
	}

	/**
	 * Charges a wrong answer against the level's lives, animates the counter and plays the fire
	 * sound.
	 */
	public void spendPoints() {
		// A cost larger than the remaining lives sets them to 0 rather than negative. Lives 3 with
		// WRONG_ANSWER_COST 5 gives 0.
		if (gameState.getLives() - GameConfig.WRONG_ANSWER_COST < 0) {
			// When lives are already 0, the counter is not animated again, and only the sound
			// plays.
			if (gameState.getLives() != 0) {
				gameState.setLives(0);

				animateTextChange(
						findViewById(R.id.scoreWrapper), 1);
			}
		} else {
			gameState.setLives(gameState.getLives() - GameConfig.WRONG_ANSWER_COST);

			animateTextChange(
					findViewById(R.id.scoreWrapper), 1);
		}

		//Sound effect
		if (GamePrefs.isSoundActive()) {

			releasePlayer(effectPlayer);

			effectPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fuegoraw);
			effectPlayer.start();							
		}				
	}


	/**
	 * Ends the level. It clears the save, advances progress, turns remaining lives into coins,
	 * unlocks achievements, and slides in one of three end screens: monster victory, timer victory
	 * or pack score.
	 */
	public void finishGame() {

    	//Mark game as finished
    	finished = true;

    	// The save is cleared first, so a relaunch starts fresh instead of reopening the finished
    	// level.
    	SaveGame.clearSavedGame();
    	
    	int win = GamePrefs.advanceProgress();

    	// Remaining lives become coins, so 7 lives left adds 7 coins.
    	GamePrefs.addCoins(gameState.getLives());


		if (this.getApiClient().isConnected()) {

			// Coin achievements unlock at 500 and 1000 coins, and only while the Play Games client
			// is connected.
			if (GamePrefs.getCoins() >= 500) {
				Games.Achievements.unlock(this.getApiClient(), getString(R.string.achievement_mitad_camino));
			}

			if (GamePrefs.getCoins() >= 1000) {
				Games.Achievements.unlock(this.getApiClient(), getString(R.string.achievement_millonario));
			}

		}

    	// When advanceProgress returns -1, the whole game is marked finished and Home is opened.
    	if (win == -1) {
    		GamePrefs.markGameFinished();
    		finished = true;
 
    		startActivity(new Intent()
    		.setClass(getApplicationContext(), Home.class));				    			
    		finish();
    	}
    	
    	Analytics.sendScreenView("Finish Play " + gameState.getLevelId());

    	//Sound effect
    	if (GamePrefs.isSoundActive()) {

    		releasePlayer(soundPlayer);

    		soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clapsraw);
    		soundPlayer.start();							
    	}

    	//Sound Effect
    	if (gameState.getLives() > 0) {

    		if (GamePrefs.isSoundActive()) {

    			releasePlayer(effectPlayer);

    			effectPlayer = MediaPlayer.create(getApplicationContext(), R.raw.effectsraw);
    			effectPlayer.start();							
    		}	
    	} 

		// Monster victory screen: a congratulations text, share and retry buttons, and the three
		// level columns.
		if (gameState.isMonsterLevel()) {
			
			try {
			 // The Plus button is missing when its setup in onCreate failed, so the lookup sits in
			 // a try block.
			 findViewById(R.id.plusOneButton).setVisibility(View.GONE);
			} catch (Exception ex) {
				
			}
				    		
			findViewById(R.id.giveUpTitle).setVisibility(View.GONE);
		
	    ((TextView) findViewById(R.id.giveUpMessage)).setText(getResources().getString(R.string.msg_congratulations));
	    
	    findViewById(R.id.facebookShare).setVisibility(View.VISIBLE);
	    findViewById(R.id.shareGameplay).setVisibility(View.VISIBLE);
	    findViewById(R.id.retryGiveUp).setVisibility(View.VISIBLE);
	
	    findViewById(R.id.optionsList).setVisibility(View.VISIBLE);
	
	    findViewById(R.id.errorImage).setVisibility(View.GONE);
	    findViewById(R.id.tipMessage).setVisibility(View.GONE);
	
	    ((TextView) findViewById(R.id.column1)).setText(String.valueOf(GamePrefs.getGameLevel()));
	
	    ((TextView) findViewById(R.id.column2)).setText(String.valueOf(GamePrefs.getGameLevel() + 1));
	
	
	    ((TextView) findViewById(R.id.column3)).setText(String.valueOf(GamePrefs.getGameLevel() - 1));
	
	    finished = true;
	
	    // The retry button is 110 by 40 dp, centered at the bottom with a 20 px margin.
	    RelativeLayout.LayoutParams retryParams = new RelativeLayout.LayoutParams(
	      (int)TypedValue.applyDimension(
	    		  TypedValue.COMPLEX_UNIT_DIP, 110, this.getResources().getDisplayMetrics()
	    		  ),
	      (int)TypedValue.applyDimension(
	    		  TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics()
	    		  )
	      );
	
	    retryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    retryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    retryParams.setMargins(0, 0, 0, 20);

		//Show options
	    findViewById(R.id.retryGiveUp).setLayoutParams(retryParams);	    				    

	    	
			//Unveil slowly
			Animation slideAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(),
					R.anim.slidein);


			// The end area slides in, and GameAnimationListener receives the end of the slide.
			findViewById(R.id.giveUpArea)
			.startAnimation(slideAnimation);

			slideAnimation.setAnimationListener(
					new GameAnimationListener(this));			

	    			// The current game level is submitted as the leaderboard score.
	    			if (this.getApiClient().isConnected()) {

	    				Games.Leaderboards.submitScore(this.getApiClient(), getString(R.string.leaderboard_high_scores), GamePrefs.getGameLevel());

	    			}
	    			
        			if (this.getApiClient().isConnected()) {

        				// One achievement per ten levels, at 10, 20, 30, 40 and 50. Each level
        				// reached unlocks every lower threshold as well.
        				if (GamePrefs.getGameLevel() >= 10) {
        					Games.Achievements.unlock(this.getApiClient(), getString(R.string.achievement_novato));
        				}
        				if (GamePrefs.getGameLevel() >= 20) {
        					Games.Achievements.unlock(this.getApiClient(), getString(R.string.achievement_lector_de_la_mente));
        				}
        				if (GamePrefs.getGameLevel() >= 30) {
        					Games.Achievements.unlock(this.getApiClient(), getString(R.string.achievement_lector_experto));
        				}
        				if (GamePrefs.getGameLevel() >= 40) {
        					Games.Achievements.unlock(this.getApiClient(), getString(R.string.achievement_mago_del_plasma));
        				}
        				if (GamePrefs.getGameLevel() >= 50) {
        					Games.Achievements.unlock(this.getApiClient(), getString(R.string.achievement_gran_hechicero));
        				}
        	  			}
	  			

		} else {

	    		// On non-monster levels, an id inside FIRST_MONSTER_LEVEL_ID..LAST_MONSTER_LEVEL_ID gets the timer
	    		// victory screen, and any other id gets the pack score screen.
	    		if (GamePrefs.getCurrentLevelId() >= GameConfig.FIRST_MONSTER_LEVEL_ID && GamePrefs.getCurrentLevelId() <= GameConfig.LAST_MONSTER_LEVEL_ID) {
	    			findViewById(R.id.giveUpTitle).setVisibility(View.GONE);

	    			findViewById(R.id.giveUpMessage).setVisibility(View.VISIBLE);
	    		    ((TextView) findViewById(R.id.giveUpMessage)).setText(getResources().getString(R.string.msg_game_timer_victory));
	    		    
	    		    findViewById(R.id.giveUpMultiplier).setVisibility(View.VISIBLE);
	    		    ((TextView) findViewById(R.id.giveUpMultiplier)).setText(getResources().getString(R.string.msg_game_timer_detail));

	    		    findViewById(R.id.facebookShare).setVisibility(View.VISIBLE);
	    		    findViewById(R.id.shareGameplay).setVisibility(View.VISIBLE);
	    		    findViewById(R.id.retryGiveUp).setVisibility(View.VISIBLE);

	    		    // Here the retry button sits just below the multiplier text rather than at the
	    		    // bottom.
	    		    RelativeLayout.LayoutParams retryParams = new RelativeLayout.LayoutParams(
	    		      (int)TypedValue.applyDimension(
	    		    		  TypedValue.COMPLEX_UNIT_DIP, 110, this.getResources().getDisplayMetrics()
	    		    		  ),
	    		      (int)TypedValue.applyDimension(
	    		    		  TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics()
	    		    		  )
	    		      );

	    		    retryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    		    retryParams.addRule(RelativeLayout.BELOW, R.id.giveUpMultiplier);

	    		    retryParams.setMargins(0, 5, 0, 0);

	    		    findViewById(R.id.retryGiveUp).setLayoutParams(retryParams);
	    		    
					findViewById(R.id.errorImage).setVisibility(View.GONE);
				    findViewById(R.id.tipMessage).setVisibility(View.GONE);
				    
						finished = true;
				    		
					//Unveil slowly
					Animation slideAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(),
							R.anim.slidein);


					findViewById(R.id.giveUpArea)
					.startAnimation(slideAnimation);

					slideAnimation.setAnimationListener(
							new GameTimerAnimationListener(this));			

	    	} else {
	    			findViewById(R.id.giveUpTitle).setVisibility(View.GONE);
	    			
	    		    findViewById(R.id.giveUpMessage).setVisibility(View.VISIBLE);

					//Unveil slowly
					Animation slideAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(),
							R.anim.slidein);

					try {
						 findViewById(R.id.plusOneButton).setVisibility(View.GONE);
						} catch (Exception ex) {
							
						}

					if (!GamePrefs.isLevelGplus()) {
						
	    		    	findViewById(R.id.giveUpMultiplier).setVisibility(View.VISIBLE);
						// Counts the levels left in the pack, including this one. For a pack size
						// of 10 and round 4, it shows 7.
						String msg = String.valueOf(GameConfig.PACK_SIZE - (GamePrefs.getCurrentRound() - 1));
	    		    	((TextView) findViewById(R.id.giveUpMultiplier)).setText(getResources().getString(R.string.msg_game_multiplier, msg));
	    		    	((TextView) findViewById(R.id.giveUpMultiplier)).setTextSize(20);
											
					}

					findViewById(R.id.giveUpArea)
					.startAnimation(slideAnimation);

					((TextView) findViewById(R.id.tipMessage)).setText(getResources().getString(R.string.msg_game_score, String.valueOf(gameState.getLives())));

					slideAnimation.setAnimationListener(
							new GameStartAnimationListener(this));			

	    	}
		}
	  }

	@Override    
	protected void onActivityResult(final int requestCode, final int resultCode,final Intent data) 
	{
	super.onActivityResult(requestCode, resultCode, data);
	// Forwards the result to the Facebook helper, which reports share dialog outcomes to
	// FacebookDialogCallback.
	facebookHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialogCallback(this));
	}

	/**
	 * Saves the level on every pause unless it is finished or still in the tutorial. In those
	 * cases any stale save is cleared, so the next onCreate starts fresh.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (!finished && !firstLevel) {
			SaveGame.saveGame(this);			
		} else {
			SaveGame.clearSavedGame();
		}

		try {
			// A failure in the Facebook event logger is only reported to Crashlytics and never
			// stops the pause.
			AppEventsLogger.deactivateApp(this);
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}
	}

	/**
	 * Back always opens Home and closes this activity, whatever sits below it on the back stack.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent()
		.setClass(getApplicationContext(), Home.class));		
		finish();
	}

	/**
	 * Resumes the Facebook helper and initializes the Plus button with activity request code 0.
	 * Any failure, including a missing button, is only logged.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (facebookHelper != null) {
				facebookHelper.onResume();	
			}
			String plusId = getResources().getString(R.string.plusone);
			((PlusOneButton) findViewById(R.id.plusOneButton)).initialize(plusId,0);
			
			AppEventsLogger.activateApp(this);
			} catch (Exception ex) {
				Crashlytics.logException(ex);
			}
	}

	/**
	 * View sizes are 0 before the first layout pass, so size-dependent work runs here rather than
	 * in onCreate. It also hides the Facebook share button when the share dialog cannot be shown.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (firstFocus) {
			firstFocus = false;
		}


	    try {
				if(!FacebookDialog.canPresentShareDialog(getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
					(findViewById(R.id.facebookShare)).setVisibility(View.GONE);
				}	    
			} catch (Exception ex) {
				Crashlytics.logException(ex);
			}
	    

		TextView hintBox = (TextView) findViewById(R.id.hintBoxMove);

		//Auto size text to the available height
		if (needsTextResize) {

			// Usable height of the hint box: its height less the top and bottom padding.
			int innerHeight = hintBox.getHeight() - hintBox.getPaddingBottom() - hintBox.getPaddingTop();

			Paint textPaint = new Paint();
			textPaint.set(hintBox.getPaint());

			//Binary search of the largest size that fits
			float low = 2f;
			float high = 100f;

			float precision = 0.5f;

			// Each pass halves the range. It starts at 98 and needs 8 halvings to reach 0.38,
			// under the 0.5 precision.
			while (high - low > precision) {
			    float size = (high + low) / 2;
			    textPaint.setTextSize(size); 
			    // The width of "OO" is measured against the box height. low ends as the largest
			    // tried size whose "OO" width stays under that height.
			    if (textPaint.measureText("OO") >= innerHeight){
			        high = size;    
			    } else {
			        low = size;
			    }
			}

			// The final size is that bound divided by 2.5. A bound of 40 px gives 16 px text.
			hintBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (low/2.5));	

			needsTextResize = false;
		}

		// With COMPLEX_UNIT_PX, applyDimension returns the value unchanged. The lives counter
		// becomes a square as wide as the 50:50 box.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(

				(int)TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_PX,
						findViewById(R.id.questionBoxMove).getWidth(),
						this.getResources().getDisplayMetrics()
						),

						(int)TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_PX,
								findViewById(R.id.questionBoxMove).getWidth(),
								this.getResources().getDisplayMetrics()
								)
								);

		param.setMargins(0, 0, 10, 0);

		findViewById(R.id.scoreWrapper).setLayoutParams(param);
	}

	/**
	 * Removes the banner and clears its static field. The interstitial is dropped only if this
	 * instance showed it, so an unshown ad still waits in AdManager. Both players are released and
	 * the fields are nulled, and the blank layout replaces the game views before super.onDestroy.
	 */
	@Override
	public void onDestroy() {
		((RelativeLayout)findViewById(R.id.adsWrapper)).removeAllViews();
		AdManager.adView = null;
		if (adShown && AdManager.interstitialAd != null) {
			AdManager.interstitialAd.setAdListener(null);
		    AdManager.interstitialAd = null;
		}
		
		if (facebookHelper != null) {
			facebookHelper.onDestroy();		
		}
		releasePlayer(effectPlayer);
		releasePlayer(soundPlayer);
		facebookHelper = null;
		plusOneButton = null;	
		apiClient = null;
		gameState = null;
		monsterAnimation = null;
		puzzleBoard = null;
		pendingEvent = null;
		pendingTip = null;
		pendingMessage = null;
		soundPlayer = null;
		effectPlayer = null;
		((RelativeLayout) findViewById(R.id.gameLayout)).removeAllViews();
		
		setContentView(R.layout.activity_blank);
		super.onDestroy();		
	}

	/**
	 * Shows the starting balance at once, then starts CounterRunnable on a new thread.
	 */
	final void showScore() {
		((TextView) findViewById(R.id.coinsBox)).setText(String.valueOf(shownCoins));
		new Thread(new CounterRunnable(this)).start();
	}

	/**
	 * Play services connection callbacks required by the implemented interfaces. No action is
	 * taken.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

	}

	@Override
	public void onConnected(Bundle connectionHint) {

	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	/**
	 * Sign-in callbacks required by BaseGameActivity. Both are left empty.
	 */
	@Override
	public void onSignInSucceeded() {

	}

	@Override
	public void onSignInFailed() {
	}

	/**
	 * The Handler uses the calling thread's looper, so this must be called on a looper thread such
	 * as the UI thread. AnimationFrameRunnable runs there 250 ms later.
	 */
	public void startDelayedAnimation(AnimationDrawable animator) {
		new Handler().postDelayed(new AnimationFrameRunnable(this, animator),250);
	}
	
	/**
	 * Shows the ad only when it has loaded. An ad still loading stays in AdManager, and adShown
	 * stays false, so onDestroy keeps the ad.
	 */
	public void showInterstitial() {
		if(AdManager.interstitialAd.isLoaded()) {
			AdManager.interstitialAd.show();
			adShown = true;
		}
	}
}
