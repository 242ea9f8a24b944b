/*
 * Hosts a Cocos2d-x game and links it to native code, the EgamePay SDK and CheckTool. onCreate
 * stores this instance in staticActivity and fills the static device, version and network fields,
 * so it must run before any static entry point below. payCode posts an alias from AliasCode to
 * jniHandler, which starts an EgamePay payment. On success, payCodeCallback maps the alias back to
 * its index and passes it to the native cocosPaySuccess. openUrl and exitGame switch to the UI
 * thread and hand the activity to CheckTool; a confirmed exit reaches native code through
 * cocosExitGame.
 */
package cn.callevex.xc.catching;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.callevex.dserv.CheckTool;
import cn.callevex.dserv.ExitCallBack;

import com.umeng.mobclickcpp.MobClickCppHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import java.util.HashMap;
import java.util.Map;

public class AppActivity extends Cocos2dxActivity {
	
	/**
	 * Assigned in onCreate; openUrl, exitGame and the payment handler all dereference it, so they
	 * depend on onCreate having run.
	 */
	public static AppActivity staticActivity =null;
	public static String IMEI;
	public static String IMSI;
	public static String PhoneNumber;
	public static String Version;
	public static int VersionCode=0;
	public String AndroidOSVersion="";
	public static String BaseInfo;
	public static String ReturnData;
	public static boolean IsOnLine=false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		MobClickCppHelper.init(this);
		staticActivity=this;
		EgamePay.init(this);
		
		TelephonyManager TM = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		// Either id may come back null, and string concatenation in BaseInfo then writes the text
		// "null".
		AppActivity.IMEI=TM.getDeviceId();
		AppActivity.IMSI=TM.getSubscriberId();
		PackageManager pm=getPackageManager();
		
		try
		{
			// Flags 0 asks only for basic package info. A lookup failure falls back to version
			// "1.0.0" and code 0.
			PackageInfo pinfo=pm.getPackageInfo(getPackageName(), 0);
			AppActivity.Version=pinfo.versionName;
			AppActivity.VersionCode=pinfo.versionCode;
		}
		catch(NameNotFoundException e)
		{
			AppActivity.Version="1.0.0";
			AppActivity.VersionCode=0;
		}
		
		this.AndroidOSVersion=android.os.Build.VERSION.RELEASE;

		ConnectivityManager cManager=(ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		// A null active network, or one reporting unavailable, leaves IsOnLine false.
		if (info!=null&&info.isAvailable()) {
			//网络可用
			IsOnLine=true;
		}
		else
		{
			IsOnLine=false;
		}

		// Builds a query string. For example, with OS release "9" and Version "1.0.0" it ends
		// "&osver=9&appver=1.0.0".
		BaseInfo="?imsi="+IMSI+"&imei="+IMEI+"&osver="+AndroidOSVersion+"&appver="+Version;
		Log.d("[Debug]", "BaseInfo:"+BaseInfo);
	}

    @Override
    public void onPause() {
	super.onPause();
    }

    @Override
    public void onResume() {
	super.onResume();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	 // Arguments are red, green, blue and alpha bits, then depth and stencil bits: RGB565 with no
	 // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
	 glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8); 
	return glSurfaceView;
    }

    static {
	  // Runs when the class loads, before any call to the native methods cocosExitGame and
	  // cocosPaySuccess.
	  System.loadLibrary("cocos2dcpp");
    }
    

    
    
    
    
    public static	void openUrl()
    {
		// The CheckTool call runs on the UI thread, whichever thread called openUrl.
		AppActivity.staticActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
	    		CheckTool.more(AppActivity.staticActivity);	    		
	    		Log.d("moreGamesInfo", "MoreGamesInfo Ok");	    		
			}
		});
    }

	static void exitGame()
	{
		 // 异步执行
		AppActivity.staticActivity.runOnUiThread(new Runnable() 
	    {  
	        public void run()
	        {   
	        	// Only the exit callback reaches native code. cancel does nothing, so the game
	        	// carries on.
	        	CheckTool.exit(AppActivity.staticActivity, new ExitCallBack() {
					@Override
					public void exit() {
						AppActivity.cocosExitGame();
					}
					
					@Override
					public void cancel() {
						
					}
				});

	        }  
	    }); 
	}
	
	//支付
    public static String[]  AliasCode={					"",
					    		    		"5182758",
					    		    		"5182759",
					    		    		"5182754",
					    		    		"5182755",
					    		    		"5182756",
					    		    		"5182757",
	    		    		};

	public static final int STATUS_PAYBYSMS=1;
	public static final int STATUS_SENDDATA=2;
	public static final int STATUS_MOREGAME=3;
    /**
     * 用于在各个线程使用主线程中的Handler
     */
    private static Handler jniHandler = new Handler()
	{
        public void handleMessage(Message msg)
        {               
        	// Only STATUS_PAYBYSMS is acted on; a message with any other what value is ignored.
        	switch(msg.what)
            {
                case STATUS_PAYBYSMS:
                {                	
                   // obj holds the alias that payCode took from AliasCode.
                   String param1=(String) msg.obj;
                   Log.d("[Debug]", "handler:param1:"+param1);
                   HashMap<String, String> payParams = new HashMap<String, String>();
                   payParams.put("toolsAlias", param1);
                   
                   
                   EgamePay.pay(AppActivity.staticActivity, payParams, new EgamePayListener() {
        				@Override
        				public void paySuccess(Map<String, String> params) {
        					// 支付成功
        					String toolsAlias = params.get("toolsAlias");
        					// The alias read back from the result map is turned back into an item
        					// index.
        					payCodeCallback(toolsAlias);      					
        				}

        				@Override
        				public void payFailed(Map<String, String> params, int errorInt) {
        					// 支付失败
        					Toast.makeText(AppActivity.staticActivity, "支付失败：" + errorInt, Toast.LENGTH_SHORT).show();
        				}

        				@Override
        				public void payCancel(Map<String, String> params) {
        					// 支付取消
        					Toast.makeText(AppActivity.staticActivity, "支付已取消", Toast.LENGTH_SHORT).show();
        				}
        			});
                 
                   
                  
                   
                   break;
                }

            }

        }
    };
    
    /**
     * index selects an AliasCode entry. Values 1 to 6 give real aliases, and 0 gives the empty
     * one. Outside 0 to 6, an ArrayIndexOutOfBoundsException is thrown in the caller before
     * anything is posted. Example: payCode(3) pays for AliasCode[3], and success ends in
     * cocosPaySuccess(3).
     */
    public static void payCode(int index)
    {
    	
    	// obtain reuses a pooled Message rather than allocating a new one.
    	Message msg=Message.obtain();
        msg.what=STATUS_PAYBYSMS;
        msg.obj=AppActivity.AliasCode[index];
        // The Handler was built with no Looper argument, so it runs on the thread that initialised
        // the class, not on the caller's thread.
        AppActivity.jniHandler.sendMessage(msg);  
    }
    
    
    public static void payCodeCallback(String payAlias){
    	// Entries 1 to 6 are compared in order. An alias matching none of them, including the
    	// empty entry 0, sends no callback.
    	if (payAlias.equals(AliasCode[1])){
    		AppActivity.cocosPaySuccess(1);
    	}
    	else if(payAlias.equals(AliasCode[2]))
    	{
    		AppActivity.cocosPaySuccess(2);	
    	}
    	else if(payAlias.equals(AliasCode[3]))
    	{
    		AppActivity.cocosPaySuccess(3);	
    	}
    	else if(payAlias.equals(AliasCode[4]))
    	{
    		AppActivity.cocosPaySuccess(4);	
    	}
    	else if(payAlias.equals(AliasCode[5]))
    	{
    		AppActivity.cocosPaySuccess(5);	
    	}
    	else if(payAlias.equals(AliasCode[6]))
    	{
    		AppActivity.cocosPaySuccess(6);	
    	}    	
    }
    
    
    public static native void cocosExitGame();
    
    public static native void cocosPaySuccess(int itemID);
}
