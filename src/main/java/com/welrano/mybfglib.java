/*
 * Hosts the native game inside LoaderActivity and connects it to the bfglib services (manager,
 * purchase, rating, reporting, settings, splash), to the PurchasingManager in-app API and to
 * MobileAppTracker. Lifecycle callbacks drive the library. onCreate initializes it and registers
 * notification observers. onStart starts the purchase service and then calls onResume with
 * m_OnResumeFromOnStart set. Stop, focus changes and screen broadcasts all lead into the same
 * onPause and onResume bodies. Static flags shared by these paths decide whether a focus loss
 * pauses the game, whether the loading dialog is shown and whether music may resume. Library
 * results come back through the public notification_ methods, which pass purchase outcomes to
 * native code through SetPurchaseState and native_onPurchaseStatusChange.
 */
package com.welrano;

import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.amazon.inapp.MyObserver;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.telvator.bfglib.NSNotification;
import com.telvator.bfglib.NSNotificationCenter;
import com.telvator.bfglib.bfgGameReporting;
import com.telvator.bfglib.bfgManager;
import com.telvator.bfglib.bfgPurchase;
import com.telvator.bfglib.bfgRating;
import com.telvator.bfglib.bfgReporting;
import com.telvator.bfglib.bfgSettings;
import com.telvator.bfglib.bfgSplash;
import com.telvator.bfglib.bfgUtils;
import com.ideaworks3d.marmalade.LoaderAPI;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.mobileapptracker.MobileAppTracker;

import java.util.Hashtable;

public class mybfglib extends LoaderActivity{

public static final String TAG = "myBfgLib";

/**
 * Holds the activity from the most recent onCreate. GetSharedInstance, SetIgnorePauseRequest,
 * LoadViewTask's dialog and immediateTrigger all read it. It stays null until onCreate runs.
 */
private static mybfglib m_activity = null;

/**
 * beginPurchase sets this after the library call, whatever that call returns. The purchase
 * notifications act only while it is true and then clear it, so a purchase result that arrives
 * with no purchase begun is dropped.
 */
private static boolean m_PurchaseInProgress = false;
/**
 * restorePurchase sets this. The two restore notifications act only while it is set, and each
 * clears it before storing the native state.
 */
private static boolean m_RestoreInProgress = false;

/**
 * Stays true from SetIgnorePauseRequest(true) until the next window focus change or
 * stopLoadDialog. While it is set, a focus loss does not pause the game, and onPause undoes itself
 * at once by calling onResume.
 */
private static boolean m_isIgnoringPauseRequest = false;
/**
 * Set by the branding-completed notification. Until then, window focus changes neither pause nor
 * resume the game.
 */
private static boolean m_isBrandingCompleted = false;
/**
 * Set in onCreate and cleared only by stopLoadDialog. Every onResume while it is true restarts the
 * loading dialog.
 */
private static boolean m_isNeedShowLoadingDialog = false;
/**
 * onStart sets this just before calling onResume, so onResume skips the library resume calls that
 * startUsingService already covered. onResume clears it on both branches.
 */
private static boolean m_OnResumeFromOnStart = false;

/**
 * Keeps RegisterReceiver and UnregisterReceiver idempotent. Unregistering a receiver that is not
 * registered throws IllegalArgumentException.
 */
private static boolean m_isReceiverRegistered = false;

// shows the loading dialog
private static LoadViewTask m_loaderViewTask = null;

public static MyGLSurfaceView m_glSurfaceView = null;

// for image loading
private static MyTextureUploader m_textureUploader;

/**
 * RegisterReceiver registers this for screen-off and user-present broadcasts. Being static, one
 * receiver instance is shared by every instance of the activity.
 */
private static BroadcastReceiver m_receiver = new MyAlarmReceiver();
/**
 * This handler is passed to registerReceiver, so the receiver's callbacks are delivered on this
 * handler's thread.
 */
private static Handler m_handler= new Handler();

/**
 * fixWindowOrientation requests this orientation. Sensor landscape lets the device turn between
 * the two landscape directions.
 */
private static int m_deviceRotation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

// for music
private static boolean m_isWindowFocusChangeFalse = false;
/**
 * onResume sets this to the opposite of m_isWindowFocusChangeFalse, so isWeCanResumeAMusic reports
 * true only when the last resume happened while the window had focus.
 */
private static boolean m_isWeCanResumeAMusic = false;

// In App
private static final int PURCHASE_NONE = 0;
/**
 * These status codes are passed to SetPurchaseState, to native_onPurchaseStatusChange and as the
 * second argument of trackPurchase.
 */
private static final int PURCHASE_FAILED = 1;
private static final int PURCHASE_SUCCEEDED = 2;
private static final int PURCHASE_RESTORE_FAILED = 3;
private static final int PURCHASE_RESTORE_SUCCEEDED = 4;
// In App

// In App Amazon
private static String m_unlockName = "";
//Amazon

// tracking
public MobileAppTracker m_mobileAppTracker = null;
//tracking

private void SetIgnorePauseRequest(boolean doingIt)
{
	// Passes the flag to LoaderActivity's setIgnoreFocusLoss and mirrors it in the static field
	// that the focus and pause handlers read.
	if (doingIt)
	{
		m_activity.setIgnoreFocusLoss(true);
		m_isIgnoringPauseRequest = true;
	}
	else
	{
		m_activity.setIgnoreFocusLoss(false);
		m_isIgnoringPauseRequest = false;
	}

}

@Override
protected void onCreate(Bundle savedInstanceState)
{
	// Assigned before super.onCreate, so GetSharedInstance already returns this activity for
	// anything reached during the base class setup.
	m_activity = this;
	
	super.onCreate(savedInstanceState);
	
	// Requests sensor landscape before any library or view setup.
	fixWindowOrientation();
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	// The manager must be initialized with this activity before the purchase service and the
	// observers are set up. onStart and onResume finish the activity if that initialization did
	// not take.
	if(isBFGRelease(false))
	{
		bfgManager.sharedInstance().initializeWithActivity(this, savedInstanceState);
		bfgManager.sharedInstance().activityCreated(this);
	
		bfgPurchase.sharedInstance().setupService(this);
	
		setupNotificationObservers();
	
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
	
	// In App tracking
		m_mobileAppTracker = new MobileAppTracker(getBaseContext(), "YOUR_MAT_ADVERTISER_ID", "YOUR_MAT_CONVERSION_KEY"); 
		
		//tracking
		m_mobileAppTracker.setDebugMode(false);
		m_mobileAppTracker.trackInstall();
	}
	
// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);

	
//*  For image loading
	m_glSurfaceView = new MyGLSurfaceView(this);
	
	// executeOnExecutor with THREAD_POOL_EXECUTOR runs the uploader beside other AsyncTasks. Plain
	// execute() uses the serial executor, where a running LoadViewTask holds the single worker
	// until it is cancelled.
	m_textureUploader = new MyTextureUploader(); 
	
	m_textureUploader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
//* For image loading
	
	m_isNeedShowLoadingDialog = true;
	
	// Starts the license check once the surface and the uploader exist. The loading-dialog flag is
	// set just before, so the first onResume shows the dialog.
	new MyLicenseChecker().doCheck();
	
// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);

}

/**
 * Maps screen broadcasts onto the lifecycle: ACTION_SCREEN_OFF runs the onPause body, and
 * ACTION_USER_PRESENT, sent once the user unlocks, runs onResume. Any other action is ignored. A
 * null action would throw, because equals is called on it.
 */
public void onReceive(Context context, Intent intent)  
{  
       String action = intent.getAction();  
       String strAction = "";  
       
       if (action.equals(Intent.ACTION_SCREEN_OFF))  
       {  
           strAction = "ACTION_SCREEN_OFF";
           Log.v(TAG, "In Method:  " + strAction);
           onPause();
       }
       else if (action.equals(Intent.ACTION_USER_PRESENT))  
       {  
           strAction = "ACTION_USER_PRESENT";
           Log.v(TAG, "In Method: " + strAction);
           onResume();
       }
       
}
	 
 
 	@Override
 protected void onRestart()
 {
 	LoaderAPI.s3eDeviceYield(5);
 		
 	super.onRestart();
 	
 	// Prevent annoying ANR messages.
 	LoaderAPI.s3eDeviceYield(5);
 }


 @Override
protected void onStart()
{
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	super.onStart();
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	if(isBFGRelease(false))
	{
		// Without an initialized manager the activity finishes and returns here, before the
		// purchase service starts and before onResume is called.
		if(!bfgManager.isInitialized())
		{
	    	finish();
	    	return;
		}
	
		if(bfgManager.isInitialized())
		{
	        // Starts the purchase service. The onResume call at the end of this method skips
	        // resumeUsingService because m_OnResumeFromOnStart is set.
	        bfgPurchase.sharedInstance().startUsingService();
		}
		else
		{
	    	Log.d(TAG, "Error: bfgPurchase not initialized!");
		}
	}
	else
	{
		// Outside the library branch, a new PurchasingManager observer is registered on every
		// start.
		PurchasingManager.registerObserver(new MyObserver());	
	}
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
    // The system calls onResume itself after onStart. This direct call uses up the flag, so the
    // system's own onResume that follows runs the library resume calls, and the resume body runs
    // twice per start.
    m_OnResumeFromOnStart = true;
    onResume();
}

@Override
public void onStop() {
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);	
	
	// Runs the pause body directly before the base stop, so the library pause and the receiver
	// unregistration also happen on stop.
	onPause();

	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	super.onStop();
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
}

@Override
public void onWindowFocusChanged(boolean hasFocus) {
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	super.onWindowFocusChanged(hasFocus);
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	// Regaining focus clears m_isWindowFocusChangeFalse and, once branding is done, resumes the
	// game. Losing focus sets that flag and pauses the game, unless a pause is being ignored or
	// branding has not completed.
	if (hasFocus)
	{
		m_isWindowFocusChangeFalse = false;
		
		if (m_isBrandingCompleted) {
			onResume();
		}
	}
	else
	{
		m_isWindowFocusChangeFalse = true;
		
		if (m_isIgnoringPauseRequest == false && m_isBrandingCompleted)
		{
		
		// Pause the game loop after losing focus. 
			onPause();
		}
		
	}
	
	// Ignore mode covers one focus change only. Whichever direction that change goes, the flag is
	// cleared here, so a later focus loss pauses normally.
	if (m_isIgnoringPauseRequest)
	{
		SetIgnorePauseRequest(false);
	}
	
// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
}

@Override
protected void onResume()
{
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
		
	super.onResume();
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	if(isBFGRelease(false))
	{
		// Finishing here also stops the rest of the resume body: no receiver registration and no
		// loading dialog.
		if(!bfgManager.isInitialized())
		{
			finish();
			return;
		}
	
		// When onStart has just started the service and called in, only the flag is cleared. Any
		// other resume resumes the manager and the purchase service.
		if(!m_OnResumeFromOnStart)
		{
	        bfgManager.sharedInstance().resume(getClass());
	        	
	// Prevent annoying ANR messages.
	        LoaderAPI.s3eDeviceYield(5);
	        
	            bfgPurchase.sharedInstance().resumeUsingService();
	        // Prevent annoying ANR messages.
			    LoaderAPI.s3eDeviceYield(5);
		}
		        
	    else
	    {
	    	m_OnResumeFromOnStart = false;
	    }
	}
	else // Amazon
	{
	
		// Outside the library branch, every resume asks PurchasingManager for the user id.
		PurchasingManager.initiateGetUserIdRequest();
	    // Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
		m_OnResumeFromOnStart = false;
		//Amazon
	}

	// If the keyguard is still up while the screen is on, a retry is scheduled. DelayedResumeTask
	// calls onResume about 300 ms later if the screen is then on and unlocked. If it is still
	// locked, nothing more is scheduled from there.
	if (isScreenLock() && isScreenOn())
	{
		startDelayedResume();
	}
	
	// A resume that arrives during a focus loss leaves music blocked until an onResume that
	// happens with focus.
	if (m_isWindowFocusChangeFalse)
	{
		m_isWeCanResumeAMusic = false;
	}
	else
	{
		m_isWeCanResumeAMusic = true;
	}
	
	// During the loading phase, each resume dismisses any current dialog and shows a new one.
	if (m_isNeedShowLoadingDialog)
	{
		startLoadDialog();
	}

	// RegisterReceiver returns early when already registered, so repeated onResume calls leave a
	// single registration.
	RegisterReceiver();
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);

}

@Override
protected void onPause() {
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	super.onPause();
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	if(isBFGRelease(false))
	{
	  
	    // The manager pause and the service stop run on every pause, including pauses that ignore
	    // mode undoes just below.
	    bfgManager.sharedInstance().pause(getClass());
	        
	    bfgPurchase.sharedInstance().stopUsingService();
	            
		
	// Prevent annoying ANR messages.
	    LoaderAPI.s3eDeviceYield(5);
	}
	
	// In ignore mode the pause is undone straight away; the receiver stays registered for onResume,
	// so it is not unregistered here.
	if (m_isIgnoringPauseRequest)
    {
        onResume();
    }
	else
	{
		UnregisterReceiver();
	}
    
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
}


@Override
protected void onDestroy() {
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	// Teardown runs in this order: dialog, pending delayed resume and receiver first, then the
	// purchase service, the manager and the notification observers.
	stopLoadDialog();
	
	stopDelayedResume();
	
	UnregisterReceiver();

	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	if(isBFGRelease(false))
	{
	
		
	    bfgPurchase.sharedInstance().cleanupService();
	    
		
	    // Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
			
	    Log.d(TAG, "Do Cleanupservice");
	        
		bfgManager.sharedInstance().destroy();
		
		
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
	    Log.d(TAG, "Do sharedInstance destroy");
	        
		NSNotificationCenter nc = NSNotificationCenter.defaultCenter();
	        
		if(nc != null)
		{
			// Removing this activity as an observer stops the notification_ methods from being
			// called on a destroyed activity.
			nc.removeObserver(this);
			
			// Prevent annoying ANR messages.
			LoaderAPI.s3eDeviceYield(5);
		}
	        
	    Log.d(TAG, "observers removed");
	}
	LoaderAPI.s3eDeviceYield(5);

	  // System.exit(0) ends the process at this point, so anything that must be released has to
	  // come before it.
	  System.exit(0);
		
	super.onDestroy();
		
	  Log.d(TAG, "after super.onDestroy()");
	  
// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);

}

@Override
public void onBackPressed()
{
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	super.onBackPressed();
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
}
 

@Override
public void finish()
{
// Prevent annoying ANR messages.
        LoaderAPI.s3eDeviceYield(5);
         
        super.finish(); 
         
// Prevent annoying ANR messages.
        LoaderAPI.s3eDeviceYield(5);
         
        // Finishing calls onDestroy directly, so the full teardown, including the process exit,
        // runs at once instead of waiting for the system.
        onDestroy(); 
    
}
 
 
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) 
{
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	return super.onKeyDown(keyCode, event);
}

@Override
public void onConfigurationChanged(Configuration newConfig) {
     // Prevent annoying ANR messages.
     LoaderAPI.s3eDeviceYield(5);
     
     super.onConfigurationChanged(newConfig);
}

/**
 * Each second argument names a public method of this class that takes an NSNotification. Renaming
 * one of those methods means changing its string here. onDestroy removes all of them with
 * removeObserver(this).
 */
private void setupNotificationObservers() {
	if(isBFGRelease(true))
	{
	   // Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
		//user tapped the 'to main menu' button in the dashboard view 
		NSNotificationCenter.defaultCenter ().addObserver ( this, "notification_to_mainmenu_tapped", "BFGPROMODASHBOARD_NOTIFICATION_MAINMENU", null);
	    
		//branding has finished being shown
		NSNotificationCenter.defaultCenter ().addObserver ( this, "notification_branding_completed", "BFGBRANDING_NOTIFICATION_COMPLETED", null);
	    
		//product information for the known products has been received
		NSNotificationCenter.defaultCenter ().addObserver ( this, "notification_productinformation", "NOTIFICATION_PURCHASE_PRODUCTINFORMATION", null);
	    
		NSNotificationCenter.defaultCenter ().addObserver ( this, "notification_askuser", "NOTIFICATION_PURCHASE_ASKUSER", null);
	    
		//a purchase requested with beginPurchase() succeeded
		NSNotificationCenter.defaultCenter ().addObserver ( this, "notification_purchase_succeeded", "NOTIFICATION_PURCHASE_SUCCEEDED", null);
		
		//a purchase requested with beginPurchase() failed
	    NSNotificationCenter.defaultCenter ().addObserver ( this, "notification_purchase_failed", "NOTIFICATION_PURCHASE_FAILED", null);
	    
	    //a call to restorePurchase() succeeded
	    NSNotificationCenter.defaultCenter ().addObserver ( this, "notification_restore_succeeded", "NOTIFICATION_RESTORE_SUCCEEDED", null);
	     
	    //a call to restorePurchase() failed
	    NSNotificationCenter.defaultCenter ().addObserver ( this, "notification_restore_failed", "NOTIFICATION_RESTORE_FAILED", null);
	    
		//the bfgsettings have been downloaded or loaded from the cache
	     NSNotificationCenter.defaultCenter ().addObserver ( this, "notification_bfgsetting_changed", "NOTIFICATION_BFGSETTING_CHANGED", null);
	     
			// Prevent annoying ANR messages.
			LoaderAPI.s3eDeviceYield(5);
	}
}

/**
 * Reads the default product id from settings, falling back to the app identifier plus ".seunlock".
 * For an identifier com.example.game the fallback is com.example.game.seunlock. Returns an empty
 * string outside the library branch.
 */
private String getProductID()
{
	String productId;
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	if(isBFGRelease(true))
	{
		productId = bfgSettings.getString("iap_default_product_id", bfgUtils.getAppIdentifier()+".seunlock");
	}
	else {
		productId = "";
	}
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	return productId;
}

public void notification_to_mainmenu_tapped(NSNotification notification)
{
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	if(isBFGRelease(true))
	{
		// The native side is told to return to the main menu before the manager is told this
		// activity finished.
		SetNeedGoToMainMenu();
	  
	    bfgManager.sharedInstance().activityFinished(this.getClass());
	}
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
}

public void notification_branding_completed(NSNotification notification)
{
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	if(isBFGRelease(true))
	{
		// The Java flag that enables focus-driven pause and resume is set before the native side
		// is told.
		m_isBrandingCompleted = true;
		SetBrandingCompleted();
	}
}

public void notification_productinformation(NSNotification notification)
{
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	if(isBFGRelease(true))
	{
		Hashtable<String, Object> pInfo = bfgPurchase.sharedInstance().productInformation(getProductID());
		
	    String price = (String) pInfo.get("price");
	      
	    String description = (String) pInfo.get("description");
	}
}

public void notification_askuser(NSNotification notification)
{
	
}

public void notification_purchase_succeeded(NSNotification notification)
{
	// Stores the native state, clears the pending flag, pushes the status through
	// native_onPurchaseStatusChange, and only then informs the tracker.
	if(isBFGRelease(true) && m_PurchaseInProgress)
	{
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
		SetPurchaseState(PURCHASE_SUCCEEDED);
		m_PurchaseInProgress = false;
		native_onPurchaseStatusChange(PURCHASE_SUCCEEDED);
	
	// message tracking to in app 
		if (m_mobileAppTracker != null)
		{
			// The tracker receives the status code as its second argument, with a fixed 0.99 USD
			// amount. The failure and restore handlers do the same.
			m_mobileAppTracker.trackPurchase("in-app purchase", PURCHASE_SUCCEEDED, 0.99, "USD");
		}
	// tracking
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
	}

}

public void notification_purchase_failed(NSNotification notification)
{
	// Mirrors the success path with PURCHASE_FAILED. It also acts only while a purchase is
	// pending.
	if(isBFGRelease(true) && m_PurchaseInProgress)
	{
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
		SetPurchaseState(PURCHASE_FAILED);
		m_PurchaseInProgress = false;
		native_onPurchaseStatusChange(PURCHASE_FAILED);
	
	// message tracking to in app 
		if (m_mobileAppTracker != null)
		{
			m_mobileAppTracker.trackPurchase("in-app purchase", PURCHASE_FAILED, 0.99, "USD");
		}
	// tracking
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
	}
}
 
public void notification_restore_succeeded(NSNotification notification)
{
	// Acts only after restorePurchase has set m_RestoreInProgress. Unlike the purchase path, the
	// flag is cleared before the native state is stored.
	if(isBFGRelease(true) && m_RestoreInProgress)
	{
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
			
		m_RestoreInProgress = false;
		SetPurchaseState(PURCHASE_RESTORE_SUCCEEDED);
		native_onPurchaseStatusChange(PURCHASE_RESTORE_SUCCEEDED);
	
	// message tracking to in app 
		if (m_mobileAppTracker != null)
		{
			m_mobileAppTracker.trackPurchase("in-app purchase", PURCHASE_RESTORE_SUCCEEDED, 0.99, "USD");
		}
	// tracking
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
	}
}
 
public void notification_restore_failed(NSNotification notification)
{
	if(isBFGRelease(true) && m_RestoreInProgress)
	{
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
		m_RestoreInProgress = false;
		SetPurchaseState(PURCHASE_RESTORE_FAILED);
		native_onPurchaseStatusChange(PURCHASE_RESTORE_FAILED);
	
	// message tracking to in app 
		if (m_mobileAppTracker != null)
		{
			m_mobileAppTracker.trackPurchase("in-app purchase", PURCHASE_RESTORE_FAILED, 0.99, "USD");
		}
	// tracking
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
	}
}
 
public void notification_bfgsetting_changed(NSNotification notification)
{
	  // Prevent annoying ANR messages.
	  LoaderAPI.s3eDeviceYield(5);

}

/**
 * Returns null outside the library branch, so callers must check the result.
 */
public bfgManager getBFGManager()
{
	bfgManager returnValue = null;
	
	if(isBFGRelease(true))
	{
	    returnValue = bfgManager.sharedInstance();
	}
	
	return returnValue;
}

 
public boolean checkForInternetConnection(boolean showAlert)
{
	// Defaults to false outside the library branch. With the library on, showAlert is passed
	// through unchanged.
	boolean returnValue = false;
	
	if(isBFGRelease(true))
	{
	
	    returnValue = bfgManager.sharedInstance().checkForInternetConnection(showAlert);
	}
	
	return returnValue;
}
 
/**
*    currentPlaytime
*
*    Return: the current play time reported by bfgManager
*/
public long currentPlaytime()
{
	// Defaults to 0 outside the library branch.
	long returnValue = 0;
	
	if(isBFGRelease(true))
	{
	    returnValue = bfgManager.sharedInstance().currentPlaytime();
	}
	
	return returnValue;
}
 
/**
*    hideAds
*    
*    Hide the ads that the player currently sees.
*/
public void hideAds()
{
	if(isBFGRelease(true))
	{
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
	    bfgManager.sharedInstance().hideAds();
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
	}
}
 
/**
* removeMoreGames
* 
* Turns off the more games feature.
*/
public void removeMoreGames()
{
	if(isBFGRelease(true))
	{
	  
	    // When the manager singleton is unavailable, only an error line is logged. The show, hide,
	    // start and stop wrappers below follow the same pattern.
	    if (bfgManager.sharedInstance() != null)
	    {
	    	LoaderAPI.s3eDeviceYield(5);
	    	
	        bfgManager.sharedInstance().removeMoreGames();
	        
	        LoaderAPI.s3eDeviceYield(5);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgManager not initialized");
	    }
	}
}
 
public void showAds()
{
	if(isBFGRelease(true))
	{
		if (bfgManager.sharedInstance() != null)
		{
	    	LoaderAPI.s3eDeviceYield(5);
	    	
			bfgManager.sharedInstance().showAds();
	    	
			// Prevent annoying ANR messages.
			LoaderAPI.s3eDeviceYield(5);
		}
		else
		{
		    Log.d(TAG, "Error: bfgManager not initialized");
		}
	}
} 
 
/**
*    showMoreGames
*    
*    Shows more games; the focus loss caused by it does not pause the game.
*/
public void showMoreGames()
{
	if(isBFGRelease(true))
	{
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		// Ignore mode is set before the screen opens. The focus loss it causes then neither pauses
		// the game nor unregisters the receiver, and the next focus change clears the mode.
		SetIgnorePauseRequest(true);
		
	    bfgManager.sharedInstance().showMoreGames();
	    
	// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
	}
}
 
/**
 *  showPrivacy
 *  
 *  Display the privacy policy for a game
 */
public void showPrivacy()
{
	if(isBFGRelease(true))
	{
	    if (bfgManager.sharedInstance() != null)
	    {
	    	LoaderAPI.s3eDeviceYield(5);
	    	
	        bfgManager.sharedInstance().showPrivacy();
	        
	        LoaderAPI.s3eDeviceYield(5);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgManager not initialized");
	    }
	}
}
 
/**
 *  showSupport
 *  
 *  Brings up the "help & support" screen
 */
public void showSupport()
{
	if(isBFGRelease(true))
	{
	    if (bfgManager.sharedInstance() != null)
	    {
	    	LoaderAPI.s3eDeviceYield(5);
	    	
	        bfgManager.sharedInstance().showSupport();
	        
	        LoaderAPI.s3eDeviceYield(5);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgManager not initialized");
	    }
	}
}
 
/**
 *  showTerms
 *  
 *  Brings up the terms & conditions for a game
 */
public void showTerms()
{
	if(isBFGRelease(true))
	{
	    if (bfgManager.sharedInstance() != null)
	    {
	    	LoaderAPI.s3eDeviceYield(5);
	    	
	        bfgManager.sharedInstance().showTerms();
	        
	        LoaderAPI.s3eDeviceYield(5);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgManager not initialized");
	    }
	}  
}
 
/**
 * startAds
 * 
 * Starts ads of the given type
 * 
 * @param adsType the type of ads to start
 * @return the result of bfgManager.startAds, false if bfgManager is not available
 */
public boolean startAds(int adsType)
{
	// Returns false outside the library branch or without a manager. Otherwise it returns the
	// manager's own result.
	if(isBFGRelease(true))
	{
	    if (bfgManager.sharedInstance() != null)
	    {
	    	LoaderAPI.s3eDeviceYield(5);
	    	
	        return bfgManager.sharedInstance().startAds(adsType);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgManager not initialized");
	        return false;
	    }
	}
	else {return false;}
}
 
/**
 * startBranding
 * 
 * Starts branding
 * 
 * @return the result of bfgManager.startBranding, false if bfgManager is not available
 */
public boolean startBranding()
{
	if(isBFGRelease(true))
	{
	    if (bfgManager.sharedInstance() != null)
	    {
	    	LoaderAPI.s3eDeviceYield(5);
	    	
	        return bfgManager.sharedInstance().startBranding();
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgManager not initialized");
	        return false;
	    }
	}
	else {return false;}
}
 
/**
*    stopAds
*    
*    Stops the ads that were started with startAds
*/
public void stopAds()
{
	if(isBFGRelease(true))
	{
	    if (bfgManager.sharedInstance() != null)
	    {
	    	LoaderAPI.s3eDeviceYield(5);
	    	
	        bfgManager.sharedInstance().stopAds();
	        
	        LoaderAPI.s3eDeviceYield(5);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgManager not initialized");
	    }
	}
}
 

 public void stopBranding()
 {
 	if(isBFGRelease(true))
 	{
 	    if (bfgManager.sharedInstance() != null)
 	    {
 	    	LoaderAPI.s3eDeviceYield(5);
 	    	
 	        bfgManager.sharedInstance().stopBranding();
 	        
 	        LoaderAPI.s3eDeviceYield(5);
 	    }
 	    else
 	    {
 	        Log.d(TAG, "Error: bfgManager not initialized");
 	    }
 	}
 }




/**
 * Each log method forwards to bfgGameReporting when its singleton exists and otherwise only writes
 * an error line.
 */
public void logMainMenuShown()
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logMainMenuShown();
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
	
}
 
public void logRateMainMenuCanceled()
{
		if(isBFGRelease(true))
		{
		    if (bfgGameReporting.sharedInstance() != null)
		    {
		    	bfgGameReporting.sharedInstance().logRateMainMenuCanceled();
		    }
		    else
		    {
		        Log.d(TAG, "Error: bfgGameReporting not initialized");
		    }
		}
}
 
public void logOptionsShown()
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logOptionsShown();
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
}
 
public void logPurchaseSuccessful(String productId)
{
	 

	    if(isBFGRelease(true))
		{
		    if (bfgGameReporting.sharedInstance() != null)
		    {
		    	// A null productId selects the library's no-argument overload. Any other value is
		    	// passed through.
		    	if (productId == null) {
		        	bfgGameReporting.sharedInstance().logPurchaseSuccessful();
		    	}
		    	else
		    	{
			        	bfgGameReporting.sharedInstance().logPurchaseSuccessful(productId);
		    	}
		    	
		    }
		    else
		    {
		        Log.d(TAG, "Error: bfgGameReporting not initialized");
		    }
		}
}
 
public void logPurchaseMainMenuShown()
{
	if(isBFGRelease(true))
		{
		    if (bfgGameReporting.sharedInstance() != null)
		    {
		    	bfgGameReporting.sharedInstance().logPurchaseMainMenuShown();
		    }
		    else
		    {
		        Log.d(TAG, "Error: bfgGameReporting not initialized");
		    }
		}
}
 
public void logPurchasePayWallShown(String productId)
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logPurchasePayWallShown(productId);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
}
 
public void logLevelStart(String level)
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logLevelStart(level);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
}
 
public void logLevelFinished(String level)
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logLevelFinished(level);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
}
 
public void logMiniGameStart(String miniGame)
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logMiniGameStart(miniGame);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
}
 
public void logMiniGameSkipped(String miniGame)
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logMiniGameSkipped(miniGame);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
}
 
public void logMiniGameFinished(String miniGame)
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logMiniGameFinished(miniGame);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
}
 
public void logAchievementEarned(String  achievement)
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logAchievementEarned(achievement);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
}
 
public void logTellAFriendTapped()
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logTellAFriendTapped();
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
}
 
public void logIAPButtonTapped(int buttonID)
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logIAPButtonTapped(buttonID);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
}
 
public void logGameCompleted()
{
	if(isBFGRelease(true))
	{
	    if (bfgGameReporting.sharedInstance() != null)
	    {
	    	bfgGameReporting.sharedInstance().logGameCompleted();
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgGameReporting not initialized");
	    }
	}
}

// IAP
public boolean acquireProductInformation(String sku)
{
	// Stays false outside the library branch or without the purchase singleton. A null sku asks
	// for information on the default product.
	boolean acquireResult = false;
	
	if(isBFGRelease(true))
	{
	    if (bfgPurchase.sharedInstance() != null)
	    {
	
	        if(sku == null)
	        {
	    			acquireResult = bfgPurchase.sharedInstance().acquireProductInformation();	    		
	        }
	        else
	        {
	    			acquireResult = bfgPurchase.sharedInstance().acquireProductInformation(sku);
	        }
	    	
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgPurchase not initilized");
	    }
	}
	else {}
	return acquireResult;
}

public boolean beginPurchase(String productId)
{
	boolean purchaseResult = false;
	
	if(isBFGRelease(true))
	{
	    if (bfgPurchase.sharedInstance() != null) {
	
	        if(productId == null)
	        {
	    			purchaseResult = bfgPurchase.sharedInstance().beginPurchase();
	        }
	        else
	        {
	    			purchaseResult = bfgPurchase.sharedInstance().beginPurchase(productId);	    		
	        }	
	        
	        // The purchase is marked pending whatever beginPurchase returned. A later success or
	        // failure notification is therefore accepted even if the start call reported false.
	        m_PurchaseInProgress = true;  
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgPurchase not initilized");
	    }
	}
	else {}
	return purchaseResult;    
}

public void cleanupService()
{
	if(isBFGRelease(true))
	{
	    if (bfgPurchase.sharedInstance() != null)
	    {
	    	bfgPurchase.sharedInstance().cleanupService();
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgPurchase not initilized");
	    }
	}

}

public void completePurchase(String productId)
{
	if(isBFGRelease(true))
	{
	    if (bfgPurchase.sharedInstance() != null) {
	    	bfgPurchase.sharedInstance().completePurchase(productId);
	    }
	    else
	{
	        Log.d(TAG, "Error: bfgPurchase not initilized");
	    }
	}
}

public boolean isPurchased(String productId)
{
	boolean bFlag = false;
	
	if(isBFGRelease(true))
	{
	    if (bfgPurchase.sharedInstance() != null)
	    {
	
	        // A null productId checks the default product. The result stays false when the library
	        // or the singleton is unavailable.
	        if(productId == null)
	        {
	            bFlag = bfgPurchase.sharedInstance().isPurchased();
	        }
	        else
	        {
	            bFlag = bfgPurchase.sharedInstance().isPurchased(productId);
	        }	
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgPurchase not initilized");
	    }
	}
	else {}
	return bFlag;
}

/**
 * Returns null when the library branch or the purchase singleton is unavailable. The
 * GetProductInformation getters then keep their empty-string result.
 */
private Hashtable<String, Object> productInformation()
{
	if(isBFGRelease(true))
	{
	    if (bfgPurchase.sharedInstance() != null)
	    {
	    	return bfgPurchase.sharedInstance().productInformation();
	    }
	    else
	{
	        Log.d(TAG, "Error: bfgPurchase not initilized");
	    }
	}
	
	return null;
}

private Hashtable<String, Object> productInformation( String productId )
{
	if(isBFGRelease(true))
	{
	    if (bfgPurchase.sharedInstance() != null) {
	    	return bfgPurchase.sharedInstance().productInformation(productId);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgPurchase not initilized");
	    }
	}
	
	return null;
}

/**
 * Returns "" when no information map is available. If the map exists but has no "price" entry, it
 * returns null, because Hashtable.get returns null for a missing key.
 */
public String GetProductInformationPrice(String productId)
{
	String result = "";
	
	if(isBFGRelease(true))
	{
		Hashtable<String, Object> info;

		if ( productId == null )
			info = productInformation();
		else
			info = productInformation( productId );
		
		if (info != null)
		{
			result = (String) info.get("price");
		}
	}
	else {}
	return result;
}

/**
 * Same lookup as the price getter, reading the "title" entry.
 */
public String GetProductInformationTitle(String productId)
{
	String result = "";
	
	if(isBFGRelease(true))
	{
		Hashtable<String, Object> info;

		if ( productId == null )
			info = productInformation();
		else
			info = productInformation( productId );
		
		if (info != null)
		{
			result = (String) info.get("title");
		}
	}
	else {}
	return result;
}

public String GetProductInformationDescription(String productId)
{
	String result = "";
	
	if(isBFGRelease(true))
	{
		Hashtable<String, Object> info;

		if ( productId == null )
			info = productInformation();
		else
			info = productInformation( productId );
		// Logs the whole map, or null, before the description is read.
		Log.v(TAG, "pInfo: " + info);
		
		if (info != null)
		{
			result = (String) info.get("description");
		}
	}
	else {}
	return result;
}

/**
 * Same lookup, reading the "skproduct" entry.
 */
public String GetProductInformationSkProduct(String productId)
{
	String result = "";
	
	if(isBFGRelease(true))
	{
		Hashtable<String, Object> info;

		if ( productId == null )
			info = productInformation();
		else
			info = productInformation( productId );
		
		if (info != null)
		{
			result = (String) info.get("skproduct");
		}
	}
	else {}
	return result;
}

/**
 * Restores the default product when productId is null, otherwise the given product, then tells the
 * manager the purchase interaction ended. A RuntimeException from either call is caught and
 * dropped. m_RestoreInProgress is set whenever the purchase singleton exists, so the restore
 * notifications are accepted.
 */
public void restorePurchase(String productId)
{
	if(isBFGRelease(true))
	{
	     if (bfgPurchase.sharedInstance() != null) {
	
	         if(productId == null)
    {
	             try
    {
	            	 bfgPurchase.sharedInstance().restorePurchase();
	            	 
	            	 // tell bfgManager that the purchase interaction has ended
	            	 bfgManager.sharedInstance().notification_purchase_ended(null);
    	}
    catch (java.lang.RuntimeException e)
    {
    					 
    }
    }
	         else 
    {
	             try
	             {
	    			 bfgPurchase.sharedInstance().restorePurchase
	    	         (productId);
	 	            	 // tell bfgManager that the purchase interaction has ended
	 	                 bfgManager.sharedInstance().notification_purchase_ended(null);
	             }
	             catch (java.lang.RuntimeException e)
    {
	          	
    }
    }	
	        
	        m_RestoreInProgress = true;
	     } 
	     else
    {
	         Log.d(TAG, "Error: bfgPurchase not initilized");
	     }
	}
}

// IAP

// rating

public void immediateTrigger()
{
	if(isBFGRelease(true))
	{
	    if (bfgRating.sharedInstance() != null) {
	    	LoaderAPI.s3eDeviceYield(5);
	    	
	    	// Passes the static activity reference, which is the activity from the most recent
	    	// onCreate.
	    	bfgRating.sharedInstance().immediateTrigger(m_activity);
	    	
	    	LoaderAPI.s3eDeviceYield(5);
	    }
	    else
	{
	        Log.d(TAG, "Error: bfgRating not initilized");
	    }
	}
}

public void mainMenuRateApp()
{
	if(isBFGRelease(true))
	{
	    if (bfgRating.sharedInstance() != null) {
	    	LoaderAPI.s3eDeviceYield(5);
	    	
	    	bfgRating.sharedInstance().mainMenuRateApp();
	    	
	    	LoaderAPI.s3eDeviceYield(5);
	    }
	    else
	{
	        Log.d(TAG, "Error: bfgRating not initilized");
	    }
	}
}

public void reset() 
{
	if(isBFGRelease(true))
	{
	    if (bfgRating.sharedInstance() != null) 
	    {
	    	bfgRating.sharedInstance().reset();
	    	
	    }
	    else
	{
	        Log.d(TAG, "Error: bfgRating not initilized");
	    }
	}
}

public void userDidSignificantEvent(boolean canChangeView)
{
	if(isBFGRelease(true))
	{
	    if (bfgRating.sharedInstance() != null) 
	    {
	    	LoaderAPI.s3eDeviceYield(5);
	    	
	    	bfgRating.sharedInstance().userDidSignificantEvent(canChangeView);
	    	
	    	LoaderAPI.s3eDeviceYield(5);
	    }
	    else
	{
	        Log.d(TAG, "Error: bfgRating not initilized");
	    }
	}
}
// rating

// reporting

public String getEventData(int dataAction)
{
	// Returns an empty string when nothing is fetched.
	String eventData = "";
	
	if(isBFGRelease(true))
	{
	    if (bfgRating.sharedInstance() != null) {
	
	    	eventData = bfgReporting.sharedInstance().getEventData(dataAction);
	    	
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgRating not initilized");
	    }
	}
	
	return eventData;
}

public void logData(int dataAction, String value)
{
	if(isBFGRelease(true))
	{
	    if (bfgReporting.sharedInstance() != null) {
	    	bfgReporting.sharedInstance().logData(dataAction, value);
	    	
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgReporing not initilized");
	    }
	}
}

public void logDataAppend(int dataAction, String value)
{
	if(isBFGRelease(true))
	{
	    if (bfgReporting.sharedInstance() != null) {
	    	bfgReporting.sharedInstance().logDataAppend(dataAction, value);
	    	
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgReporing not initilized");
	    }
	}
}

public void logDataIncrement(int dataAction)
{
	if(isBFGRelease(true))
	{
	    if (bfgReporting.sharedInstance() != null) {
	    	bfgReporting.sharedInstance().logDataIncrement(dataAction);
	    }
	    else
	    {
	        Log.d(TAG, "Error: bfgReporing not initilized");
	    }
	}
}

public void logEvent(String eventId)
{
	if(isBFGRelease(true))
	{
	    if (bfgReporting.sharedInstance() != null) {
	    	bfgReporting.sharedInstance().logEvent(eventId);
	    }
	    else
	{
	        Log.d(TAG, "Error: bfgReporing not initilized");
	    }
	}
}

// reporting

//bfgSettings

public int getInteger(String settingsName, int initialValue)
{
	// Outside the library branch, the settings getters return the type's zero value: 0, an empty
	// string or false. Otherwise initialValue is passed to bfgSettings as the default.
	int settingInt = 0;
	
	if(isBFGRelease(true))
	{
		settingInt = bfgSettings.getInteger(settingsName, initialValue);
	}
	return settingInt;
}

public long getLong(String settingsName, long initialValue)
{
	long settingLong = 0;
	
	if(isBFGRelease(true))
	{
		settingLong = bfgSettings.getLong(settingsName, initialValue);
	}
	return settingLong;
	
}

public String getString(String settingsName, String initialValue)
{
	String settingString = "";
	
	if(isBFGRelease(true))
	{
		settingString = bfgSettings.getString(settingsName, initialValue);
	}
	
	return settingString;
}

public boolean getBoolean(String settingsName, boolean initialValue)
{
	boolean settingBool = false;
	
	if(isBFGRelease(true))
	{
		settingBool = bfgSettings.getBoolean(settingsName, initialValue);
	}
	
	return settingBool;
}

public double getDouble(String settingsName, double initialValue)
{
	double settingDouble = 0;
	
	if(isBFGRelease(true))
	{
		settingDouble = bfgSettings.getDouble(settingsName, initialValue);
		
	}
	return settingDouble;
}

//bfgSettings

public void displayNewsletter()
{
	if(isBFGRelease(true))
	{
	    
		// Prevent annoying ANR messages.
			LoaderAPI.s3eDeviceYield(5);
			
		bfgSplash.displayNewsletter(this);
		
		// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
	}
}

public boolean getNewsletterSent()
{
	boolean bflag = false;
	
	if(isBFGRelease(true))
	{
	    // Stays false outside the library branch.
	    bflag = bfgSplash.getNewsletterSent();
	}
	
	return bflag;
}

public void setNewsletterSent(boolean isSent)
{
	if(isBFGRelease(true))
	{
	    bfgSplash.setNewsletterSent(isSent);
	}
}

public void sendEMail(String address, String subject, String body)
{
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	  // Builds an ACTION_SEND intent with type text/html. The address is put into a one-element
	  // array because EXTRA_EMAIL takes a String array. The body is turned from HTML into styled
	  // text with Html.fromHtml. The chooser lets the user pick the sending app.
	  Intent i = new Intent(Intent.ACTION_SEND);
      i.setType("text/html");
	  i.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
	  i.putExtra(Intent.EXTRA_SUBJECT, subject);
	  i.putExtra(Intent.EXTRA_TEXT   , Html.fromHtml(body));
	  startActivity(Intent.createChooser(i, "Send mail..."));
	  
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
}

/**
 * A dialog already running is dismissed and its task cancelled before a new one starts, so at most
 * one is shown. Ignore mode is set so the focus loss caused by the dialog does not pause the game.
 */
public void startLoadDialog()
{
	if (m_loaderViewTask != null)
	{
		// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
		m_loaderViewTask.m_progressDialog.dismiss();
		m_loaderViewTask.cancel(true);
	}
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	SetIgnorePauseRequest(true);
	m_loaderViewTask = new LoadViewTask();
	m_loaderViewTask.execute();
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
}

private static DelayedResumeTask m_delayedResumeTask = null;

/**
 * Waits about 300 ms off the UI thread. Then, on the UI thread, it clears m_delayedResumeTask and
 * resumes the activity if the screen is on and the keyguard is gone. cancel(true) interrupts the
 * wait, and a cancelled AsyncTask gets onCancelled instead of onPostExecute, so stopDelayedResume
 * prevents the resume.
 */
private class DelayedResumeTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected void onPostExecute(Void result) {
		m_delayedResumeTask = null;
		mybfglib activity = mybfglib.GetSharedInstance();
		if ((activity != null) && (isScreenOn() && !isScreenLock())) {
			activity.onResume();
		}
	}
	
	protected Void doInBackground(Void... params) {
		try {
			synchronized (this) {
				// wait requires holding the object's monitor, hence the synchronized block.
				// Nothing calls notify, so it returns after the timeout or on interrupt.
				this.wait(300);
				LoaderAPI.s3eDeviceYield(5);
			}
		} catch (InterruptedException error) {
			error.printStackTrace();
		}
		
		return null;
	}	
}

/**
 * Starts a task only when none is held; the field is reset when the task finishes or by
 * stopDelayedResume.
 */
private void startDelayedResume() {
	if (m_delayedResumeTask == null) {
		// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
		
		m_delayedResumeTask = new DelayedResumeTask();
		// execute() uses AsyncTask's serial executor, so this task starts only after any earlier
		// task queued there, such as a LoadViewTask, has finished or been cancelled.
		m_delayedResumeTask.execute();

		// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
	}
}

/**
 * Cancelling with interrupt drops the pending resume, and clearing the field lets
 * startDelayedResume schedule a new one.
 */
private void stopDelayedResume() {
	if (m_delayedResumeTask != null) {
		m_delayedResumeTask.cancel(true);
		m_delayedResumeTask = null;
	}
}

/**
 * The dialog is built when the task object is created, using m_activity. It is shown in
 * onPreExecute on the UI thread.
 */
private class LoadViewTask extends AsyncTask<Void, Integer, Void>
{
    public ProgressDialog m_progressDialog = new ProgressDialog(m_activity);

    protected void onPreExecute ()
    {
        m_progressDialog.setMessage("Loading...");
        m_progressDialog.show();
    }

    protected Void doInBackground(Void... params)
    {
    	// keeps the dialog up until the task is cancelled
    	while (!isCancelled())
    	{
    	}
    	
        return null;
    }

    protected void onProgressUpdate(Integer... progress)
    {

    }

    /**
     * The background loop ends only after cancel, and a cancelled task gets onCancelled rather
     * than this method. The explicit dismiss calls in startLoadDialog and stopLoadDialog are what
     * close the dialog.
     */
    protected void onPostExecute(Void result)
    {
    	m_progressDialog.dismiss();
    }
}

/**
 * Ends the loading phase: dismisses and cancels any dialog task and clears ignore mode. It also
 * clears m_isNeedShowLoadingDialog, so later resumes do not bring the dialog back. With no dialog
 * running, only the two flags change.
 */
public void stopLoadDialog()
{
	if (m_loaderViewTask != null)
	{
		m_loaderViewTask.m_progressDialog.dismiss();
		m_loaderViewTask.cancel(true);
		m_loaderViewTask = null;
	}

	SetIgnorePauseRequest(false);
	
	m_isNeedShowLoadingDialog = false;
}

private boolean isScreenOn()
{
	PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE); 
	
	// PowerManager.isScreenOn reports only whether the screen is lit, whether or not the keyguard
	// is up.
	return powerManager.isScreenOn();
}

private boolean isScreenLock()
{
	KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE); 

	// True while the keyguard restricts input, that is, while the lock screen is showing.
	return keyguardManager.inKeyguardRestrictedInputMode();
}

public void fixWindowOrientation() { 
    Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
    int width = display.getWidth(); 
    int height = display.getHeight();
    int orientation = display.getRotation();

    // Applies m_deviceRotation as the requested orientation.
    setRequestedOrientation(m_deviceRotation); 
    
} 

public boolean isWeCanResumeAMusic()
{
	return m_isWeCanResumeAMusic;
}

public String getObbFolder() { //gets the obb folder path as a string
	// Builds the external storage path plus "/Android/obb/" plus the package name and "/". With
	// storage at /sdcard and package com.welrano this gives /sdcard/Android/obb/com.welrano/, and
	// that directory path is created before it is returned.
	String obbFolder = Environment.getExternalStorageDirectory().toString();
	Log.d(TAG,"obbFolder is" + obbFolder);
	obbFolder += "/Android/obb/";
	Log.d(TAG,"obbFolder is" + obbFolder);
	obbFolder += getPackageName() + "/";
	Log.d(TAG,"obbFolder is" + obbFolder);
	MyUtils.CreateParentDir(obbFolder);

	return obbFolder; 
}

public int getVersionCode(Context context) //gets version code from the manifest file
{
	// Stays 0 if the package manager cannot find this package.
	int versionCode = 0;
    try {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        versionCode = packageInfo.versionCode;
    } 
    catch (PackageManager.NameNotFoundException e) {
        
    }
    
    return versionCode;
}

public String getExpansionAPKFileName(boolean mainOrPatch) //creates the obb file name based on the version code and package name
{
	
	int versionCode = getVersionCode(this);
	
	// true selects the "main." prefix, false selects "patch.". With version code 3 and package
	// com.welrano, true gives main.3.com.welrano.obb.
	String obbFilePrefix = (mainOrPatch ? "main." : "patch.");
	String obbFileName = obbFilePrefix + versionCode + "." + getPackageName() + ".obb";
	
	return obbFileName;
	
}

 
public void PrintStackTrace()
{
	  // Thread.dumpStack writes the current stack trace to standard error.
	  Thread.dumpStack();
	  StackTraceElement[] trace = Thread.currentThread().getStackTrace();
}
 
public void RegisterReceiver()
{
	if (m_isReceiverRegistered)
	{
		return;
	}
	LoaderAPI.s3eDeviceYield(5);
	
	// The flag is set before registering. m_handler is given as the thread for the receiver's
	// callbacks, and no broadcast permission is required.
	m_isReceiverRegistered = true;
	IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);  
	intentFilter.addAction(Intent.ACTION_USER_PRESENT);
	this.registerReceiver(m_receiver, intentFilter,null,m_handler);   
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
}

public void UnregisterReceiver()
{
	// Does nothing when not registered, so onPause, onDestroy and repeated calls can all reach it.
	// The flag is cleared before unregisterReceiver.
	if (m_isReceiverRegistered)
	{
		LoaderAPI.s3eDeviceYield(5);
		
		m_isReceiverRegistered = false;
		unregisterReceiver(m_receiver);
		
		// Prevent annoying ANR messages.
		LoaderAPI.s3eDeviceYield(5);
	}
}

public boolean IsStringEmptyOrBlank(String str)
{
    // True for null, empty or whitespace-only text: "  " gives true, " a " gives false.
    return (str == null) || str.trim().isEmpty();
}

public String GetPublicKey()
{
	return "YOUR_BASE64_LICENSE_PUBLIC_KEY";
}

public static native void native_onTextureUploadedCallback(String path, int textureName);

/**
 * Queues the image; it is read once onCreate has started m_textureUploader.
 */
public void loadTexture(String path)
{
	MyTextureUploader.AddTexture(path);
}

private boolean isBFGRelease(boolean hasToBe)
{
	// Ignores hasToBe and returns true. Every library-gated branch above depends on this result.
	return true;
}

//Amazon

public void AmazonInitiatePurchaseRequest(String sku)
{
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	PurchasingManager.initiatePurchaseRequest(sku);
	
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
}

public void AmazonInitiatePurchaseUpdatesRequest(String unlockName)
{
	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
	
	// Stores unlockName in a static field for GetUnlockName. It then requests purchase updates
	// from Offset.BEGINNING, the start of the purchase history.
	m_unlockName = unlockName;
	
 	PurchasingManager.initiatePurchaseUpdatesRequest(Offset.BEGINNING);
 	
 	// Prevent annoying ANR messages.
	LoaderAPI.s3eDeviceYield(5);
}

public static String GetUnlockName()
{
	// Static, so it can be read without a reference to the activity. It returns "" until
	// AmazonInitiatePurchaseUpdatesRequest stores a name.
	return m_unlockName;
}

// Amazon

private static native void native_onPurchaseStatusChange(int status);

/**
 * Implemented in native code and called from the notification handlers above.
 */
public native void SetBrandingCompleted();
public native void SetNeedGoToMainMenu();
public native void SetPurchaseState(int state);

public static mybfglib GetSharedInstance() 
{
	// Returns the activity stored by the most recent onCreate, or null before any onCreate.
	return m_activity; 
}

}
