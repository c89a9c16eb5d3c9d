/*
 * Hosts the game view and a banner ad in one RelativeLayout, and serves as the platform handler
 * that the game calls for toasts, dialogs, ads, purchases, screenshots and analytics. Most of
 * these calls only post a Message code to the handler built in the constructor, so the dialogs and
 * toasts are built on the thread that owns that handler's looper. Startup runs onCreate, then
 * playVideo and doPlayVideo, then laterInit and _laterInit, which sets the static chinaUser flag
 * and connects Tapjoy. Only after that does onResume poll Tapjoy and promotion rewards. Each
 * purchase or reward path credits gold through EpicDefenseMain.instance.game.cover and then saves
 * the shop data.
 */
package com.ralrelio.epicdefense2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.badlogic.gdx.Application;
import com.brivavan.billing.google.GooglePlayBilling;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.promotion.IPromoSystemDeviceHandler;
import com.brivavan.promotion.IPromoSystemRewardHandler;
import com.brivavan.promotion.ui.PromotionSystem;
import com.brivavan.util.AndroidTools;
import com.brivavan.util.Share;
import com.ralrelio.epicdefense.EpicDefenseCover;
import com.ralrelio.epicdefense.EpicDefenseMain;
import com.ralrelio.epicdefense.IEpicDefenseHandler;
import com.ralrelio.epicdefense.Statics;
import com.ralrelio.epicdefense.lan.CN;
import com.ralrelio.epicdefense.lan.CN_TW;
import com.ralrelio.epicdefense.lan.EN;
import com.ralrelio.epicdefense.lan.JP;
import com.ralrelio.epicdefense.lan.KO;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.umeng.analytics.Gender;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * The libGDX Application methods error and debug have empty bodies further down, so any message
 * routed to them is dropped.
 */
public class EpicDefenseActivity extends Activity_CatCoinPlugin_Layer implements
		Application, IEpicDefenseHandler, IPromoSystemDeviceHandler {
	/**
	 * Created in the constructor, so it exists before onCreate and binds to the looper of the
	 * thread that constructs the activity, normally the main thread.
	 */
	protected Handler handler;
	private static final String LOG_TEXT_KEY = "Epic_Defense2_LOG_TEXT";
	/**
	 * Six wrap-content placements, one per corner or top/bottom centre, built once in onCreate and
	 * reused each time setEnableAdRequest moves the banner.
	 */
	RelativeLayout.LayoutParams paramTopLeft;
	RelativeLayout.LayoutParams paramTopCenter;
	RelativeLayout.LayoutParams paramTopRight;
	RelativeLayout.LayoutParams paramBottomLeft;
	RelativeLayout.LayoutParams paramBottomCenter;
	RelativeLayout.LayoutParams paramBottomRight;

	private AdView adView;
	/**
	 * Starts false and is changed only by the two setEnableAdRequest methods, which force it to
	 * false whenever Statics.adRemoved is set.
	 */
	private boolean adEnabled;
	/**
	 * Stays null unless initializeForView returned a GLSurfaceView, which is why onPause and
	 * onResume check it before use.
	 */
	private GLSurfaceView gameSurfaceView;

	private static final String TAG = "Epic_Defense2";

	private RelativeLayout layout;
	private FrameLayout game;

	/**
	 * REC_SCORE and submitScore read the current level, difficulty and wave through this object.
	 */
	private EpicDefenseMain main;

	private View gameView;

	/**
	 * Set in onCreate, so getInstance_2 returns null before then; the delete-record dialogs use it
	 * as their context.
	 */
	private static EpicDefenseActivity instance;

	private String wapsId;

	/**
	 * Returns the same object as getInstance_2, exposed under the UMGameAgentLayer type.
	 */
	public static UMGameAgentLayer getInstance() {
		return EpicDefenseActivity.getInstance_2();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature has to be requested before setContentView adds content, otherwise the
		// platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The inflated layout holds the game frame, the video view and the logo, bg and loading
		// views that hideSplash later fades and hides.
		layout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.game, null);
		setContentView(layout);

		game = (FrameLayout) findViewById(R.id.gameView);
		video = (VideoView) findViewById(R.id.video);

		main = new EpicDefenseMain(this, this);
		gameView = initializeForView(main, true);
		game.addView(gameView);

		if (gameView instanceof GLSurfaceView) {
			gameSurfaceView = (GLSurfaceView) gameView;
		}

		instance = this;
		setContentView(layout);

		// Top-centre and bottom-centre also add CENTER_IN_PARENT, which centres the banner
		// horizontally next to the top or bottom alignment.
		paramTopLeft = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramTopLeft.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		paramTopCenter = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramTopCenter.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		paramTopCenter.addRule(RelativeLayout.CENTER_IN_PARENT);
		paramTopRight = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramTopRight.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		paramTopRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramBottomLeft = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramBottomLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		paramBottomCenter = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramBottomCenter.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		paramBottomCenter.addRule(RelativeLayout.CENTER_IN_PARENT);
		paramBottomRight = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramBottomRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		paramBottomRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// The banner starts at the top-left placement; setEnableAdRequest can later move it or
		// hide it.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		layout.addView(adView, paramTopLeft);
		adView.loadAd(new AdRequest.Builder().addTestDevice(
				"47FF2FC2F4C9980CA652BD77C1CA5530").build());

		// The listener below loads a new interstitial after each close, so one is normally ready
		// the next time showInterstitialAd runs.
		interstitial = new InterstitialAd(this);
		// Insert the Ad Unit ID
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Create ad request.
		AdRequest request = new AdRequest.Builder().addTestDevice(
				"47FF2FC2F4C9980CA652BD77C1CA5530").build();

		// Begin loading your interstitial.
		interstitial.loadAd(request);

		// On a failed load, a background thread sleeps 10 seconds and then posts loadAd back to
		// the UI thread, so a run of failures retries about every 10 seconds without blocking the
		// UI.
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				System.out
						.println("===============================================ad loaded!");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				System.out
						.println("===============================================ad load failed!");

				// Retry loading the interstitial after a delay
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(10000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								System.out
										.println("===============================================request ad after failed!");

								AdRequest request = new AdRequest.Builder()
										.addTestDevice(
												"8C35B786DF90EEB6187A93FBC34BB274")
										.addTestDevice(
												"47FF2FC2F4C9980CA652BD77C1CA5530")
										.build();
								interstitial.loadAd(request);
							}

						});
					}

				}).start();
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				AdRequest request = new AdRequest.Builder().addTestDevice(
						"8C35B786DF90EEB6187A93FBC34BB274").addTestDevice(
						"47FF2FC2F4C9980CA652BD77C1CA5530").build();
				interstitial.loadAd(request);
			}

		});

		// Starts the rotating spinner that hideSplash later combines with a fade-out.
		ProgressBar logoImage;
		logoImage = (ProgressBar) getInstance_2().findViewById(R.id.logo);
		Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		logoImage.startAnimation(rotation);

		// Billing is set up here, and onActivityResult forwards purchase results to it.
		GooglePlayBilling.init(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Passes every activity result to the billing code, which sorts out its own request codes.
		GooglePlayBilling.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each case below matches one of the integer what-codes declared after this constructor; a
	 * message whose code has no case is ignored.
	 */
	public EpicDefenseActivity() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// The sender stores the toast duration in arg1 and the text in obj.
				case SHOW_TOAST:
					Toast.makeText(EpicDefenseActivity.this, msg.obj.toString(),
							msg.arg1).show();
					break;

				// A three-button dialog: buy points switches the cover to STATE_COINS, the second
				// button only closes it, and the free-points button opens the Tapjoy offer wall.
				case SHOW_SHOP_INFO:
					String info = (String) msg.obj;
					AlertDialog dlg = new AlertDialog.Builder(
							EpicDefenseActivity.this).create();
					dlg.setTitle(getString(R.string.str_tips));
					dlg.setMessage(info);
					DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							EpicDefenseMain.instance.game.cover
									.setState(EpicDefenseCover.STATE_COINS);
						}

					};
					dlg.setButton(getString(R.string.str_buypoints), lis);

					DialogInterface.OnClickListener lis2 = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}

					};
					dlg.setButton2(getString(R.string.str_knowthat), lis2);

					DialogInterface.OnClickListener lis3 = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							enterTapJoyOffers();
							dialog.cancel();
						}
					};

					dlg.setButton3(getString(R.string.str_freepts), lis3);
					dlg.show();
					break;
				// A null file skips the dialog. The bitmap is decoded at full size and recycled
				// only when the imageButton2 close button is pressed.
				case SHOW_CAP:
					final File file = (File) msg.obj;
					if (file != null) {
						final Dialog dialog = new Dialog(EpicDefenseActivity.this);
						dialog.setTitle(R.string.share_title);

						RelativeLayout layout = (RelativeLayout) View.inflate(
								EpicDefenseActivity.this, R.layout.cap_share, null);
						dialog.setContentView(layout);
						TextView txt = (TextView) layout
								.findViewById(R.id.textView1);
						txt.setText(file.getPath());
						ImageView img = (ImageView) layout
								.findViewById(R.id.imageView1);
						final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
						img.setImageBitmap(bitmap);

						final EditText editText = (EditText) layout
								.findViewById(R.id.editText1);

						ImageButton btn = (ImageButton) layout
								.findViewById(R.id.imageButton1);
						btn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Shares the captured file with the typed text followed by the
								// device model.
								Share.sharePic(
										EpicDefenseActivity.this,
										file,
										getString(R.string.share_title),
										getString(R.string.share_email_title),
										editText.getText().toString() + " \n Send By "
												+ Build.MODEL,
										getString(R.string.email));
							}
						});
						ImageButton btn2 = (ImageButton) layout
								.findViewById(R.id.imageButton2);
						btn2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								bitmap.recycle();
							}
						});
						dialog.show();
					}
					break;
				case PLAY_VIDEO:
					doPlayVideo(0);
					break;
				case SHOW_COMFIRM_DIALOG:
					// The array needs at least three entries: index 0 is the title, 1 the message
					// and 2 the only button's label; fewer entries throw
					// ArrayIndexOutOfBoundsException.
					final String infos[] = (String[]) msg.obj;
					AlertDialog dlg2 = new AlertDialog.Builder(
							EpicDefenseActivity.this).create();
					dlg2.setTitle(infos[0]);
					dlg2.setMessage(infos[1]);
					DialogInterface.OnClickListener lis4 = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}

					};
					dlg2.setButton(infos[2], lis4);
					dlg2.show();
					break;
				// Running _laterInit from here keeps it on the handler's thread, whatever thread
				// called laterInit.
				case LATER_INIT:
					_laterInit();
					break;

				case DelectRecord2:
					// Second confirmation before the record is reset
					AlertDialog.Builder builder3 = new AlertDialog.Builder(instance);
					builder3.setMessage("Are you sure you want to delete the record to start over again?");
					builder3.setTitle("Tip");
					builder3.setPositiveButton("Confirm",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// delectRecode2 runs its file moves and data reset directly on
									// the handler's thread.
									delectRecode2();
								}
							});
					builder3.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder3.create().show();
					break;

				// First of two confirmations: the positive button is labelled Cancel and only
				// dismisses, while the negative button, labelled Confirm, posts DelectRecord2 for
				// the second prompt.
				case DelectRecord:
					AlertDialog.Builder builder = new AlertDialog.Builder(instance);
					builder.setMessage("Are you sure you want to delete the record to start over again?");
					builder.setTitle("Tip");
					builder.setPositiveButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("Confirm",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									handler.sendEmptyMessage(DelectRecord2);
								}
							});
					builder.create().show();
					break;
				// The values are read when the message is handled, not when it was sent; round is
				// wave plus one, so wave 0 is saved as round 1.
				case REC_SCORE:
					final int level = main.game.mm.level;
					final int diff = main.game.mm.diff;
					final int round = main.game.mm.handler.wave + 1;
					final int score = main.game.mm.score;
					final EditText dialogEditText = new EditText(
							EpicDefenseActivity.this);
					dialogEditText.setText(getString(R.string.str_player));
					// setMaxEms caps the field's width at 8 ems; it does not limit how many
					// characters can be typed.
					dialogEditText.setMaxEms(8);
					new AlertDialog.Builder(EpicDefenseActivity.this)
							.setTitle(getString(R.string.str_entername))
							.setIcon(android.R.drawable.ic_dialog_info)
							.setView(dialogEditText)
							.setPositiveButton(getString(R.string.str_ok),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											String name = dialogEditText
													.getText().toString();
											main.game.cover.putScore(name,
													score, diff, round, level);
										}
									})
							.setNegativeButton(getString(R.string.str_cancel),
									null).show();
					break;
				}
			}
		};
		wapsId = "YOUR_WAPS_APP_ID";
	}

	/**
	 * The what-codes only need to be distinct from each other; PLAY_VIDEO is public static, while
	 * the others are instance constants.
	 */
	private InterstitialAd interstitial;
	private final int SHOW_UPGRADE = 3;
	private final int SHOW_TOAST = 4;
	private final int REC_SCORE = 5;
	private final int SHOW_SHOP_INFO = 6;
	private final int SHOW_CAP = 7;
	private final int SHOW_COMFIRM_DIALOG = 10;
	public static final int PLAY_VIDEO = 11;
	private final int LATER_INIT = 13;
	private final int DelectRecord = 14;
	private final int DelectRecord2 = 16;

	@Override
	public void hideSplash() {
		runOnUiThread(new Runnable() {
			public void run() {
				final ProgressBar logoImage = (ProgressBar) getInstance_2()
						.findViewById(R.id.logo);
				final ImageView bgImage = (ImageView) getInstance_2().findViewById(
						R.id.bg);
				final TextView loadingImage = (TextView) getInstance_2()
						.findViewById(R.id.loading);

				// 透明度动画效果
				AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
				alphaAnimation.setDuration(500);// 设置动画显示时间
				// Reuses the rotation started in onCreate, so the logo keeps spinning while it
				// fades from alpha 1 to 0 over 500 ms.
				Animation rotateAnim = logoImage.getAnimation();
				AnimationSet animationSet = new AnimationSet(true);
				animationSet.addAnimation(rotateAnim);
				animationSet.addAnimation(alphaAnimation);
				logoImage.startAnimation(animationSet);

				alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					// The alpha animation does not keep its end state, so the views are set to
					// GONE at the end; without that they would show again at full opacity.
					@Override
					public void onAnimationEnd(Animation animation) {
						logoImage.setVisibility(View.GONE);
						bgImage.setVisibility(View.GONE);
						loadingImage.setVisibility(View.GONE);
					}
				});
			}
		});
	}

	@Override
	public void showInterstitialAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				// If no interstitial has loaded yet, or ads were removed, the call is skipped
				// without any retry.
				if (interstitial.isLoaded() && !Statics.adRemoved) {
					interstitial.show();
				}
			}
		});
	}

	@Override
	public boolean isAdEnabled() {
		return adEnabled;
	}

	@Override
	public void setEnableAdRequest(final boolean enable, final int location) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (location == 1) {
					// The banner is removed before being added again because a view can have only
					// one parent, and addView throws if it still has one.
					layout.removeView(adView);
					layout.addView(adView, paramTopCenter);
				} else if (location == 0) {
					layout.removeView(adView);
					layout.addView(adView, paramTopLeft);
				} else if (location == 2) {
					layout.removeView(adView);
					layout.addView(adView, paramTopRight);
				} else if (location == 4) {
					layout.removeView(adView);
					layout.addView(adView, paramBottomCenter);
				} else if (location == 3) {
					layout.removeView(adView);
					layout.addView(adView, paramBottomLeft);
				} else if (location == 5) {
					layout.removeView(adView);
					layout.addView(adView, paramBottomRight);
				}
				// Statics.adRemoved takes priority over the enable argument, so after ad removal
				// the banner stays invisible even for enable true.
				if (Statics.adRemoved) {
					adEnabled = false;
					adView.setVisibility(View.INVISIBLE);
				} else {
					adEnabled = enable;
					adView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
				}
			}
		});
	}

	@Override
	public void setEnableAdRequest(final boolean enable) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (Statics.adRemoved) {
					adEnabled = false;
					adView.setVisibility(View.INVISIBLE);
				} else {
					adEnabled = enable;
					adView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
				}
			}
		});
	}

	class KeyPair {
		public String key = "";
		public int value;
	}

	/**
	 * Returns false without calling super, so key events are not consumed here and the superclass
	 * handling for them does not run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void playVideo() {
		Message msg = new Message();
		msg.what = this.PLAY_VIDEO;
		this.handler.sendMessage(msg);
	}

	VideoView video;

	MediaController controller;

	/**
	 * The intro and the game swap visibility. Either the video ending or any touch returns to the
	 * cover, starts the music and runs the delayed init. The video field is the layout's video
	 * view, found in onCreate.
	 */
	private void doPlayVideo(int id) {
		// The completion listener and the touch listener perform the same switch back to the game;
		// the touch listener returns false, so the touch is not consumed.
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				video.setVisibility(View.GONE);
				game.setVisibility(View.VISIBLE);
				gameView.setVisibility(View.VISIBLE);
				game.bringToFront();
				gameView.bringToFront();
				EpicDefenseCover.instance.setState(EpicDefenseCover.STATE_MENU);
				EpicDefenseCover.instance
						.playBGM(0);
				laterInit();
			}
		});
		video.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				video.setVisibility(View.GONE);
				game.setVisibility(View.VISIBLE);
				gameView.setVisibility(View.VISIBLE);
				game.bringToFront();
				gameView.bringToFront();
				EpicDefenseCover.instance.setState(EpicDefenseCover.STATE_MENU);
				EpicDefenseCover.instance
						.playBGM(0);
				laterInit();
				return false;
			}
		});
		video.setVisibility(View.VISIBLE);
		game.setVisibility(View.INVISIBLE);
		gameView.setVisibility(View.INVISIBLE);
		// Plays from a fixed path on external storage rather than from app resources, so the intro
		// depends on that file being there.
		video.setVideoPath("file:///sdcard/ralrelio/logo.mp4");
		video.bringToFront();
		video.start();
		System.out.println("video.getWidth()=" + video.getWidth() + " "
				+ video.getHeight());
	}

	@Override
	public void laterInit() {
		// Only posts LATER_INIT; the real work happens in _laterInit when the handler processes
		// the message.
		handler.sendEmptyMessage(LATER_INIT);
	}

	public void _laterInit() {
		// The Google Play branch requires the Play Store package to be installed and, in addition,
		// either billing ready or getSPInChina false. Example: store installed, billing not ready
		// and getSPInChina true gives chinaUser true; without the store it is always true.
		if (checkInstalledPackage("com.android.vending")
				&& (GooglePlayBilling.IAP_OK || !AndroidTools
						.getSPInChina(this))) {
			chinaUser = false;

			setPlayerInfo(getIMEI(), 0, Gender.Male.value(),
					"Google Play");
		} else {
			chinaUser = true;
			setPlayerInfo(getIMEI(), 0, Gender.Male.value(), "China");
		}
		// The advertising-id check is disabled only for chinaUser; logging is enabled in both
		// cases.
		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
		if (chinaUser) {
			connectFlags.put("disable_advertising_id_check", "true");
		}
		connectFlags.put("enable_logging", "true");
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(),
				"YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY", connectFlags);

		// Set only after requestTapjoyConnect, so onResume polls Tapjoy only once a connect
		// instance has been requested.
		isLaterInited = true;
	}

	private boolean isLaterInited;

	@Override
	protected void onStart() {
		super.onStart();
		// activityStart here and activityStop in onStop must stay paired for the analytics session
		// to open and close.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void buy(final int index) {
		if (chinaUser) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					enterPlugin(2, index);
				}
			});
		} else {
			if (GooglePlayBilling.IAP_OK) {
				GooglePlayBilling.purchase(index);
			} else {
				enterTapJoyOffers();
			}
		}
	}

	/**
	 * Maps the SKU to a point amount, and any unknown SKU credits 1 point. Example:
	 * "buy_45000_points" adds 45000 gold, saves, logs the event "buy 45000 " and shows str_buypts
	 * with @@@ replaced by 45000.
	 */
	public void onPurchaseOK(String skuId) {
		int pts = 1;
		if (skuId.equals("buy_3000_points")) {
			pts = 3000;
		} else if (skuId.equals("buy_10000_points")) {
			pts = 10000;
		} else if (skuId.equals("buy_20000_points")) {
			pts = 20000;
		} else if (skuId.equals("buy_45000_points")) {
			pts = 45000;
		} else if (skuId.equals("buy_72000_points")) {
			pts = 72000;
		} else if (skuId.equals("buy_150000_points")) {
			pts = 150000;
		}
		EpicDefenseMain.instance.game.cover.addGold(pts);
		EpicDefenseMain.instance.game.cover.saveShopRMS();
		Log.i(TAG, "EpicDefenseDesktop.buyLevel()" + pts);
		EpicDefenseMain.instance.handler.notifyEvents("buy_points_success",
				"buy " + pts + " ");
		showToast(getString(R.string.str_buypts).replace("@@@", pts + ""));
	}

	/**
	 * Returns the activity stored by onCreate, or null if onCreate has not run.
	 */
	public static EpicDefenseActivity getInstance_2() {
		return instance;
	}

	@Override
	public String getModel() {
		return Build.MODEL;
	}

	@Override
	public void addRewardPoints(int pts) {
		showToast("Get Coins: " + pts);
		EpicDefenseMain.instance.game.cover.gold.addValue(pts);
		EpicDefenseMain.instance.game.cover.saveShopRMS();
	}

	@Override
	public int getSystemLanguage() {
		int sysLan;
		Locale lan = getResources().getConfiguration().locale;
		if (lan.equals(Locale.ENGLISH) || lan.equals(Locale.US)
				|| lan.equals(Locale.UK) || lan.equals(Locale.CANADA)) {
			sysLan = 0;
		} else if (lan.equals(Locale.CHINA) || lan.equals(Locale.CHINESE)
				|| lan.equals(Locale.PRC)
				|| lan.equals(Locale.SIMPLIFIED_CHINESE)) {
			sysLan = 1;
		} else if (lan.equals(Locale.TAIWAN)
				|| lan.equals(Locale.TRADITIONAL_CHINESE)) {
			sysLan = 2;
		} else if (lan.equals(Locale.JAPAN) || lan.equals(Locale.JAPANESE)) {
			sysLan = 3;
		} else if (lan.equals(Locale.KOREA) || lan.equals(Locale.KOREAN)) {
			sysLan = 4;
		} else if (lan.equals(Locale.GERMAN) || lan.equals(Locale.GERMANY)) {
			sysLan = 5;
		} else {
			sysLan = 0;
		}
		return sysLan;
	}

	@Override
	public String getVersionName() {
		String versionName;
		try {
			// If the package lookup fails, a fixed version name is returned instead of throwing.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "1.5.5";
		}
		return versionName;
	}

	@Override
	public void init() {
		// Index 5 is not among the supported indexes, so a German locale, or any unsupported
		// index, is replaced by Sys.getDefaultLanguage().
		Sys.setSupportedLanguage(0, 1, 3, 4, 2);
		int lan = getSystemLanguage();
		if (!Sys.isSupported(lan)) {
			lan = Sys.getDefaultLanguage();
		}
		Sys.setLanguage(lan);
		Global.setRootSuffix("epic/");
		// Each language index runs its own init class and font offsets and scales. An index
		// outside 0 to 4 would skip every branch and leave the fonts unchanged.
		if (Sys.lan == 0) {
			EN.init();
			// English Res
			Global.fontFree.setOffset(0, -4);
			Global.fontBoldFree.setOffset(0, 8);
		} else if (Sys.lan == 1) {
			CN.init();
			// Chinese Res
			Global.fontFree.setOffset(0, -16);
			Global.fontFree.setBaseScale(1.2f);
			Global.fontBoldFree.setOffset(0, -8);
			Global.fontBoldFree.setBaseScale(1.5f);
			Global.fontItalicFree.setBaseScale(1f);
		} else if (Sys.lan == 3) {
			// Japanese Res
			JP.init();
			Global.fontFree.setOffset(0, -12);
			Global.fontFree.setBaseScale(1.2f);
			Global.fontBoldFree.setOffset(0, -14);
			Global.fontBoldFree.setBaseScale(1.5f);
		} else if (Sys.lan == 4) {
			KO.init();
			Global.fontFree.setOffset(0, -7);
			Global.fontFree.setBaseScale(1f);
			Global.fontBoldFree.setOffset(0, -8);
			Global.fontBoldFree.setBaseScale(1.5f);
		} else if (Sys.lan == 2) {
			CN_TW.init();
			Global.fontFree.setOffset(0, -8);
			Global.fontFree.setBaseScale(1.2f);
			Global.fontBoldFree.setOffset(0, -8);
			Global.fontBoldFree.setBaseScale(1.5f);
			Global.fontItalicFree.setBaseScale(1f);
		}
	}

	@Override
	public void submitScore(int score, int id) {
		int level = main.game.mm.level;
		int diff = main.game.mm.diff;
		int round = main.game.mm.handler.wave + 1;
		main.game.cover.putScore("Cat", score, diff, round, level);
	}

	@Override
	public void showToast(String str, int length) {
		Message msg = new Message();
		msg.what = this.SHOW_TOAST;
		// A length of 0 means LENGTH_LONG and any other value means LENGTH_SHORT, so a length of 1
		// gives a short toast.
		if (length == 0) {
			msg.arg1 = Toast.LENGTH_LONG;
		} else {
			msg.arg1 = Toast.LENGTH_SHORT;
		}
		msg.obj = str;
		handler.sendMessage(msg);
	}

	@Override
	protected void onPause() {
		// The banner and the GL view are paused together with the activity so they do not keep
		// running in the background.
		adView.pause();
		super.onPause();
		if (gameSurfaceView != null) {
			gameSurfaceView.onPause();
		}
	}

	@Override
	public void showEnterShopDialog(String info) {
		Message msg = new Message();
		msg.what = this.SHOW_SHOP_INFO;
		msg.obj = info;
		handler.sendMessage(msg);
	}

	private boolean showed = false;

	@Override
	public void makeScreenShot(String name) {
		try {
			File file = AndroidTools.makeCapture("/sdcard/" + name);
			Message msg = new Message();
			msg.what = this.SHOW_CAP;
			msg.obj = file;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showConfirmDialog(String... info) {
		Message msg = new Message();
		msg.what = this.SHOW_COMFIRM_DIALOG;
		msg.obj = info;
		handler.sendMessage(msg);
	}

	/**
	 * Every plain file in the save folder is moved into backups/ with renameTo, and then delete is
	 * called on the old path. If the rename failed, that delete removes the file without a backup.
	 * If the folder is missing, listFiles returns null and the loop is skipped.
	 */
	private void delectRecode2() {
		File sd = Environment.getExternalStorageDirectory();// 获得根目录
		String pathdir = sd.getPath() + "/ralrelio/epicdefense2/";
		File dir = new File(pathdir);
		File ref[] = dir.listFiles();

		File backups = new File(pathdir + "backups/");
		if (!backups.exists()) {
			backups.mkdir();
		}

		if (ref != null) {
			// 将原配置文件改名备份后做新的更新删除
			for (int i = 0; i < ref.length; i++) {
				if (!ref[i].isDirectory()) {
					System.out.println("备份为====\t" + pathdir + "backups/"
							+ ref[i].getName());
					boolean renamed = ref[i].renameTo(new File(pathdir + "backups/"
							+ ref[i].getName()));
					ref[i].delete();
					System.out.println("改名成功？？？===" + renamed);
				}
			}
		}
		// After the files are moved, the in-memory data is reset and saved again, so fresh shop
		// and user saves are written before returning to the menu.
		EpicDefenseCover.instance.resetDatas();
		EpicDefenseCover.instance.saveShopRMS();
		EpicDefenseCover.instance.saveUserRMS();
		EpicDefenseCover.instance.setState(EpicDefenseCover.STATE_MENU);
	}

	/**
	 * Static and false until _laterInit decides; buy reads it to choose the purchase path.
	 */
	public static boolean chinaUser = false;

	public boolean isLiteVersion() {
		return false;
	}

	@Override
	public void showToast(String str) {
		Message msg = new Message();
		msg.what = this.SHOW_TOAST;
		msg.arg1 = Toast.LENGTH_LONG;
		msg.obj = str;
		handler.sendMessage(msg);
	}

	/**
	 * Set by prepareFeedbackReward; the next onResume grants 500 points once and clears it, so
	 * coming back twice pays only once.
	 */
	private boolean feedback;

	@Override
	public void prepareFeedbackReward() {
		feedback = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
		if (gameSurfaceView != null) {
			gameSurfaceView.onResume();
		}
		if (feedback) {
			feedback = false;
			addRewardPoints(500);
		}

		// Tapjoy and promotion polling wait for _laterInit, because checkTapJoy needs the connect
		// instance it requests.
		if (isLaterInited) {
			checkTapJoy();

			checkReward();
		}
	}

	private void checkReward() {
		// The coins are credited through PromotionSystem's own handler rather than by calling
		// addRewardPoints here directly.
		PromotionSystem.getReward(new IPromoSystemRewardHandler() {

			@Override
			public void rewardCoins(int coins) {
				PromotionSystem.getInstance().handler.addRewardPoints(coins);

			}

		});
	}

	private static final boolean needVerify = false;

	/**
	 * Reads the Tapjoy balance, spends all of it, and credits gold only when the spend response
	 * reports a remaining total of 0. Example: a balance of 120 is spent, the total comes back as
	 * 0, so 120 gold is added and "get_tapjoy", "120" is logged. A non-zero total credits nothing.
	 */
	private void checkTapJoy() {
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(
				new TapjoyNotifier() {
					@Override
					public void getUpdatePoints(String currencyName,
							final int point) {
						System.out.println("TapJoy=================getUpdatePoints "
								+ point);
						if (point > 0) {
							// Reward only once the whole balance has been spent
							TapjoyConnect.getTapjoyConnectInstance()
									.spendTapPoints(point,
											new TapjoySpendPointsNotifier() {
												@Override
												public void getSpendPointsResponse(
														String currencyName,
														int pointTotal) {
													if (pointTotal == 0) {
														addRewardPoints(point);
														notifyEvents(
																"get_tapjoy",
																"" + point);
													}
												}

												@Override
												public void getSpendPointsResponseFailed(
														String error) {

												}
											});
						}
					}

					@Override
					public void getUpdatePointsFailed(String error) {
						System.out
								.println("TapJoy=================getUpdatePointsFailed");
					}
				});
	}

	@Override
	public void enterTapJoyOffers() {
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();

		// Killing the process after super.onDestroy also clears static fields such as instance and
		// chinaUser before the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void exit() {
		// Ends the process at once, without going through onPause, onStop or onDestroy.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Returns true whenever any active network info exists, without checking whether it is
	 * actually connected.
	 */
	public boolean networkEnable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void shareGame() {
		Share.shareText(EpicDefenseActivity.this,
				getString(R.string.share_game_title),
				getString(R.string.share_email_title),
				getString(R.string.str_share) + " \n Send By " + Build.MODEL,
				"");
	}

	@Override
	public int getVersionCode(String packName) {
		int code = 0;
		PackageManager manager = getPackageManager();
		List<PackageInfo> apps = manager.getInstalledPackages(0);
		for (PackageInfo app : apps) {
			if (app.packageName.equals(packName)) {
				code = app.versionCode;
				break;
			}
		}
		return code;
	}

	@Override
	public void notifyEvents(String... eventName) {
		// Forwards one or two arguments to MobclickAgent; calls with none or more than two
		// arguments are ignored.
		if (eventName.length == 1) {
			System.out
					.println("====================================EpicDefenseActivity.notifyEvents()"
							+ eventName[0]);
			MobclickAgent.onEvent(this, eventName[0]);
		} else if (eventName.length == 2) {
			System.out
					.println("====================================EpicDefenseActivity.notifyEvents()"
							+ eventName[0] + " " + eventName[1]);
			MobclickAgent.onEvent(this, eventName[0], eventName[1]);
		}
	}

	@Override
	public void error(String tag, String message, Throwable exception) {

	}

	@Override
	public void debug(String tag, String message) {

	}

	@Override
	public void debug(String tag, String message, Throwable exception) {

	}

	@Override
	public void delectRecord() {
		handler.sendEmptyMessage(DelectRecord);
	}
}
