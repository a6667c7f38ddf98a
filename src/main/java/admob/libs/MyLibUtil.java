/*
 * A lazily created shared instance that loads and shows AdMob interstitial and banner ads and runs
 * queued work on one Handler. iniAdmobFullBanner loads the interstitial once; its listener reloads
 * after every close and forwards events to whatever mIAdmob holds at that moment, which the show
 * methods set and onAdClosed clears. Show, loading-dialog and background-task methods post their
 * work through handlerDoWork to mIHandlerHandler. That handler is built with the no-argument
 * Handler constructor, so it runs work on the thread that first called getInstance, which must
 * have a Looper. Banner methods act only after setAdmob(true).
 */
package admob.libs;

import admob.libs.myinterface.IDoBackGround;
import admob.libs.myinterface.IHandler;
import admob.libs.myinterface.IHandlerDelay;
import admob.libs.myinterface.IOnBackLoading;
import admob.libs.util.UtilLib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MyLibUtil {
    private static MyLibUtil myLibUtil;
    /**
     * Gates both addAdmobBanner overloads; it starts false, so banners are never added until
     * setAdmob(true) is called.
     */
    boolean isAdmob = false;

    /**
     * Creating the instance also creates mIHandlerHandler, so the thread of the first call fixes
     * where all handler work runs for the whole process.
     */
    public static MyLibUtil getInstance() {
        if (myLibUtil == null) {
            myLibUtil = new MyLibUtil();
        }
        return myLibUtil;
    }

    public InterstitialAd interstitial;
    /**
     * Set before loading begins, so any later iniAdmobFullBanner call returns at once and its id
     * is ignored; only setIniLoadInterstitialAd(false) lets a new interstitial be created.
     */
    public  boolean isIniLoadInterstitialAd = false;
    public AdView adView=null;
    /**
     * Receives the interstitial's events; onAdClosed sets it to null, so one callback serves a
     * single showing.
     */
    public IAdmob mIAdmob;

    public void iniAdmobFullBanner(final Activity mActivity, final String id) {
        if (!isIniLoadInterstitialAd) {
            isIniLoadInterstitialAd = true;
            interstitial = new InterstitialAd(mActivity);
            interstitial.setAdUnitId(id);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Requests the next ad right after a close so a later show has one ready;
                    // isLoaded stays false until that request finishes.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                    if(mIAdmob!=null){
                        mIAdmob.onAdClosed();
                    }
                    // Cleared after notifying, so a later close with no new callback reaches
                    // nobody.
                    mIAdmob = null;
                    Log.e("showAdMobFullBanner", "showAdMobFullBanner onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if(mIAdmob!=null){
                        mIAdmob.onAdFailedToLoad();
                    }
                    Log.e("showAdMobFullBanner", "showAdMobFullBanner onAdFailedToLoad errorCode = " + errorCode);

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    if(mIAdmob!=null){
                        mIAdmob.onAdLeftApplication();
                    }
                    Log.e("showAdMobFullBanner", "showAdMobFullBanner onAdLeftApplication");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if(mIAdmob!=null){
                        mIAdmob.onAdLoaded();
                    }
                    Log.e("showAdMobFullBanner", "showAdMobFullBanner onAdLoaded");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if(mIAdmob!=null){
                        mIAdmob.onAdOpened();
                    }
                }
            });
        }
    }


    /**
     * The isLoaded check runs inside the queued work, so the ad state is read when the work runs,
     * not at call time; if no ad is ready nothing happens. mIAdmob is left unchanged, so a
     * callback kept from earlier still gets this showing's events.
     */
    public void showAdMobFullBanner() {
        if (interstitial != null) {
            handlerDoWork(new IHandler() {
                @Override
                public void doWork() {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }
            });

        }
    }
    /**
     * iAdmob is stored only when an ad is ready to show; if none is loaded, iAdmob is never called
     * at all, not even with onAdFailedToLoad.
     */
    public void showAdMobFullBanner(final IAdmob iAdmob) {
        if (interstitial != null) {
            handlerDoWork(new IHandler() {
                @Override
                public void doWork() {

                    if (interstitial.isLoaded()) {
                        mIAdmob = iAdmob;
                        interstitial.show();
                    }

                }
            });

        }


    }


    /**
     * The Handler is created inside the queued work, so it binds to the handler's thread and the
     * delay in milliseconds counts from when that work runs. Whether the interstitial exists is
     * checked only when the delay ends.
     */
    public void showAdMobFullBannerDelay(final int timeDelay) {
        handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdMobFullBanner();
                    }
                }, timeDelay);
            }
        });


    }

    /**
     * Because initialisation returns early once done, id takes effect only on the first call. A
     * fresh ad may not be loaded before the delay ends, in which case the delayed show does
     * nothing.
     */
    public void showAdMobFullBannerDelay(Activity mActivity, String id, final int timeDelay) {
        iniAdmobFullBanner(mActivity, id);
        handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdMobFullBanner();
                    }
                }, timeDelay);
            }
        });

    }
    /**
     * Every path finishes the activity: at once when there is no network, no interstitial, or no
     * loaded ad; otherwise after the shown ad closes. Unlike the other show methods this runs
     * directly on the calling thread, not through the handler.
     */
    public void showAdmobFullBannerFinishActivity(final Activity mActivity){
        if (!UtilLib.haveNetworkConnection(mActivity)) {
            mActivity.finish();
            return;
        }
        if (interstitial==null) {
            mActivity.finish();
            return;
        }
        if (interstitial.isLoaded()) {
            interstitial.show();
            // Finish the activity once the interstitial is dismissed
            mIAdmob = new IAdmob() {
                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdFailedToLoad() {

                }

                @Override
                public void onAdClosed() {
                    mActivity.finish();

                }
            };

        }else{
            mActivity.finish();
        }

    }




    /**
     * Mirrors the AdListener events the interstitial forwards; onAdFailedToLoad drops the error
     * code.
     */
    public interface IAdmob {
        void onAdOpened();

        void onAdLoaded();

        void onAdLeftApplication();

        void onAdFailedToLoad();

        void onAdClosed();

    }

    /**
     * Shows the interstitial only when UtilLib.getRandomIndex(0, random) returns 0; otherwise
     * nothing happens.
     */
    public void showAdmobFullBannerRandom(int random) {
        if (UtilLib.getRandomIndex(0, random) == 0) {
            showAdMobFullBanner();
        }
    }

    /**
     * Does nothing if banners are disabled or the activity has no view with this id. Each call
     * replaces the adView field, so onDestroyAdmobBanner reaches only the most recently created
     * banner.
     */
    public void addAdmobBanner(final Activity mActivity, final int id_layout_admob, String keyAdmob, boolean isSmartBanner) {
        if (isAdmob) {
            final LinearLayout admob = (LinearLayout) mActivity.findViewById(id_layout_admob);
            if (admob != null)

            {
                adView = new AdView(mActivity);
                if (!isSmartBanner) {
                    adView.setAdSize(AdSize.BANNER);
                } else {
                    adView.setAdSize(AdSize.SMART_BANNER);
                }
                adView.setAdUnitId(keyAdmob);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Collapse the banner container when no ad is available
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                admob.getLayoutParams().height = 0;
                                admob.requestLayout();
                            }
                        });
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
                admob.addView(adView);
            }
        }
    }

    /**
     * Same as the activity overload but searches inside v, and attaches no listener, so a failed
     * load leaves the container at its full height.
     */
    public void addAdmobBanner(Activity mActivity, int id_layout_admob, View v, String keyAdmob, boolean isSmartBanner) {


        if (isAdmob) {
            final LinearLayout admob = (LinearLayout) v.findViewById(id_layout_admob);
            if (admob != null) {

                adView = new AdView(mActivity);
                if (!isSmartBanner) {
                    adView.setAdSize(AdSize.BANNER);
                } else {
                    adView.setAdSize(AdSize.SMART_BANNER);
                }
                adView.setAdUnitId(keyAdmob);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                admob.addView(adView);
            }
        }


    }

    /**
     * Destroys only the last banner created; the field is not cleared, so a second call calls
     * destroy on the same view again. Any exception is logged, not thrown.
     */
    public void onDestroyAdmobBanner() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            Log.e("onDestroyBannerAdmob", "onDestroyBannerAdmob e = " + e.toString());
        }
    }

    // Runs posted IHandler work on the thread that created this instance
    @SuppressLint("HandlerLeak")
    final Handler mIHandlerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message sent to this handler must carry an IHandler in obj, or this cast
            // fails; handlerDoWork is what guarantees that here.
            IHandler mIHandler = (IHandler) msg.obj;

            mIHandler.doWork();

        }
    };

    /**
     * The work is always queued, even when called on the handler's own thread, so doWork runs
     * after the current task returns and in the order calls were made.
     */
    public void handlerDoWork(final IHandler mIHandler) {
        Message message = mIHandlerHandler.obtainMessage(0, mIHandler);
        mIHandlerHandler.sendMessage(message);
    }
    public AsyncTaskLoader asyncTaskLoader;

    /**
     * workToDo passes the task's cancelled flag, read at that moment, to onDoBackGround, and
     * onComplete forwards to onCompleted. Both onCancelled overrides only call super, so
     * IDoBackGround is told nothing when the task is cancelled.
     */
    public void doBackGround(final IDoBackGround mIDoBackGround) {
        IHandler mIHandler = new IHandler() {
            @Override
            public void doWork() {


                // Created inside handler work so that the task is built and executed on the
                // handler's thread. A later call replaces the field, so isCancelled() below reads
                // this call's own task.
                final AsyncTaskLoader mAsyncTaskLoader = new AsyncTaskLoader();
                asyncTaskLoader =  mAsyncTaskLoader;
                asyncTaskLoader.execute(new AsyncCallBack(null) {
                    @Override
                    public void workToDo() {
                        super.workToDo();
                        mIDoBackGround.onDoBackGround(mAsyncTaskLoader.isCancelled());

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mIDoBackGround.onCompleted();


                    }

                    @Override
                    public void onCancelled() {
                        super.onCancelled();

                    }

                    @Override
                    public void onCancelled(boolean result) {
                        super.onCancelled(result);
                    }


                });

            }
        };
        handlerDoWork(mIHandler);


    }

    /**
     * Holds at most one dialog at a time; showLoading dismisses the previous one before replacing
     * it.
     */
    public ProgressDialog mProgressDialog;

    public void showLoading(Activity mActivity) {
        showLoading(mActivity, null);
    }

    /**
     * With setCancelable(false), the dialog's default back handling does not dismiss it, so a back
     * press leaves it showing and only notifies mOnBackLoading, if one was given.
     */
    public void showLoading(final Activity mActivity, final IOnBackLoading mOnBackLoading) {
        handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                mProgressDialog = new ProgressDialog(mActivity) {
                    @Override
                    public void onBackPressed() {
                        super.onBackPressed();
                        if (mOnBackLoading != null) {
                            mOnBackLoading.onBack();
                        }
                    }
                };
                mProgressDialog.setMessage("Loading...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }
        });

    }

    /**
     * Queued like showLoading, so calls made in order are applied in that order: a hide issued
     * after a show dismisses that show's dialog. The reference is kept after dismissing.
     */
    public void hideLoading() {
        handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Unlike the handler work above, this binds a new Handler to the calling thread, which must
     * have a Looper; timeDelay is in milliseconds.
     */
    public void handlerDelay(final IHandlerDelay mIHandlerDelay, int timeDelay) {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIHandlerDelay.doWork();
            }
        }, timeDelay);

    }


    public boolean isAdmob() {
        return isAdmob;
    }

    public void setAdmob(boolean isAdmob) {
        this.isAdmob = isAdmob;
    }

    public InterstitialAd getInterstitial() {
        return interstitial;
    }

    /**
     * An interstitial set here lacks the listener from iniAdmobFullBanner, so it is not reloaded
     * after closing and mIAdmob gets no events from it.
     */
    public void setInterstitial(InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    public boolean isIniLoadInterstitialAd() {
        return isIniLoadInterstitialAd;
    }

    /**
     * Resetting this to false lets the next iniAdmobFullBanner call build and load a new
     * interstitial with a new listener.
     */
    public void setIniLoadInterstitialAd(boolean iniLoadInterstitialAd) {
        isIniLoadInterstitialAd = iniLoadInterstitialAd;
    }

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public MyLibUtil.IAdmob getmIAdmob() {
        return mIAdmob;
    }

    /**
     * A callback set here is cleared the next time an interstitial closes.
     */
    public void setmIAdmob(IAdmob mIAdmob) {
        this.mIAdmob = mIAdmob;
    }

    public AsyncTaskLoader getAsyncTaskLoader() {
        return asyncTaskLoader;
    }

    public void setAsyncTaskLoader(AsyncTaskLoader asyncTaskLoader) {
        this.asyncTaskLoader = asyncTaskLoader;
    }

    public ProgressDialog getmProgressDialog() {
        return mProgressDialog;
    }

    public void setmProgressDialog(ProgressDialog mProgressDialog) {
        this.mProgressDialog = mProgressDialog;
    }

    public Handler getmIHandlerHandler() {
        return mIHandlerHandler;
    }
}
