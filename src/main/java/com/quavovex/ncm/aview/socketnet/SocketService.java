/*
 * Keeps a TCP connection to the ip and port passed in the start intent and repeatedly logs the
 * saved user in over it. onStartCommand stores the target and calls initSocket, whose single
 * thread connects with a 5-second timeout; on success it posts an EventBus event and starts a
 * Timer that runs execLogin every 2 seconds. Login results from TCPDataService are written into
 * MPreferences and SharedPreferencesTool. A timeout or a failing timer run calls releaseSocket,
 * which tears everything down and reconnects while isReConnect is true; onDestroy clears that flag
 * first. Bound clients reach sendOrder through SocketBinder, and toasts from background threads
 * are posted to the main looper.
 */
package com.quavovex.ncm.aview.socketnet;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.datamanager.socket.LoginInfo;
import com.quavovex.ncm.datamanager.socket.TCPDataService;
import com.quavovex.ncm.home.utils.DesUtil;
import com.quavovex.ncm.news.Util.ShuJuUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SocketService extends Service {

	/**
	 * Volatile because it is written by the connect thread and releaseSocket, which may run on the
	 * timer thread, and read by sendOrder on the caller's thread.
	 */
	private volatile Socket socket;
	/**
	 * releaseSocket cancels and nulls this timer, so sendBeatData creates a fresh one after each
	 * reconnect.
	 */
	private Timer timer = new Timer();
	private TimerTask task;

	private SocketBinder sockerBinder=new SocketBinder();
	private TCPDataService mDataservice= TCPDataService.getInstance();
	private Thread connectThread;
	private OutputStream outputStream;
	private String ip,port;
	private ShuJuUtil shuJuUtil = new ShuJuUtil();
	private SharedPreferencesTool mSharedPreferencesTool;
	/**
	 * When true, releaseSocket calls initSocket again, giving the timeout retry loop; onDestroy
	 * sets it to false to end that loop.
	 */
	private boolean isReConnect = true;
	private Handler handler =new Handler(Looper.getMainLooper());
	public MPreferences mPreferences;
	/**
	 *
	 * 自定义Binder
	 */
	public class SocketBinder extends Binder {
		/**
		 * Gives a bound client the service instance itself, so it can call sendOrder directly.
		 */
		public SocketService getService() {
			return SocketService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return sockerBinder;
	}


	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		mSharedPreferencesTool=new SharedPreferencesTool(this);

		if (mPreferences == null) {
			mPreferences = MPreferences.getInstance(MyApplication.getInstance());
		}
		// Resets the stored "longincode" value to 0 each time the service is started.
		mPreferences.setInt("longincode", 0);

		ip=intent.getStringExtra("ip");
		port=intent.getStringExtra("port");
		initSocket();
		return super.onStartCommand(intent, flags, startId);
	}

	private void initSocket(){
		// Both fields are null only before the first connect or after releaseSocket, so at most
		// one connect thread runs at a time.
		if(socket==null&&connectThread==null){
			connectThread = new Thread(new Runnable() {
				@Override
				public void run() {
					// A new Socket is created on every attempt because a socket that has already
					// tried to connect cannot be reused.
					socket=new Socket(); //每次都需要新建Socket对象，否则会出现already connect
					try {
						socket.connect(new InetSocketAddress(ip,Integer.valueOf(port)),5000);
						if(socket.isConnected()){
							toastMsg("socket已连接");
							EventBus.getDefault().post("你好======================");
							sendBeatData();
						}
					} catch (IOException e) { //如果超时异常释放连接重连
						e.printStackTrace();
						// A timeout releases the socket, which reconnects while isReConnect is
						// true; an unreachable host or any other error calls stopSelf instead of
						// retrying.
						if(e instanceof SocketTimeoutException){
							toastMsg("连接超时，正在重连");
							releaseSocket();
						}else if(e instanceof NoRouteToHostException){
							toastMsg("该地址不存在，请检查");
							stopSelf();
						}else{//连接被拒绝(ConnectException)或其他异常，如域名无法解析
							toastMsg("连接异常或被拒绝，请检查");
							stopSelf();
						}
					}
				}
			});
			connectThread.start();
		}
	}
	private void toastMsg(final String msg){
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void sendOrder(final String order){
		// The field is copied once so the null and connection check and the later write use the
		// same socket even if another thread clears the field.
		final Socket socket = this.socket;//releaseSocket 可能在别的线程把字段置空
		if(socket!=null&&socket.isConnected()){
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						outputStream = socket.getOutputStream();
						if(outputStream!=null){
							// Commands are encoded as GBK bytes before writing.
							outputStream.write(order.getBytes("gbk"));
							outputStream.flush();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}else{
			toastMsg("socket连接错误,请重试");
		}
	}


	private void sendBeatData() {
		if (timer == null) {
			timer = new Timer();
		}
		// The TimerTask is created only when none exists; releaseSocket clears it, so each
		// reconnect schedules a new task.
		if (task == null) {
			task = new TimerTask() {
				@Override
				public void run() {
					//调用login方法 获取长连接登录信息
					//通过轮询获取
					try {
						execLogin();
					} catch (Exception e) {
						toastMsg("连接断开，正在重连");
						// A failure on the timer thread releases all resources and, through
						// isReConnect, starts a new connection.
						releaseSocket();
						e.printStackTrace();
					}

				}
			};
		}
		//每隔2秒执行一次登录
		timer.schedule(task, 0, 2000);
	}

	//释放资源
	private void releaseSocket() {
		// The task and timer are stopped before the stream and socket close, and connectThread and
		// socket are nulled so the guard in initSocket lets a reconnect start.
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer != null) {
			timer.purge();
			timer.cancel();
			timer = null;
		}
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			outputStream = null;
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
		}
		if(connectThread != null){
			connectThread =null;
		}
		if(isReConnect){//是否断开后重连，释放socket会调用
			initSocket();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("SocketService","onDestroy");
		// Cleared before releaseSocket so that the final release does not start a new connection.
		isReConnect = false;
		releaseSocket();
	}

	/**
	 * 执行登录
	 */
	private void execLogin() {

		// Credentials are read afresh on every timer tick, so changes to the saved username,
		// password or user type apply on the next login.
		final String userName = mPreferences.getString("prefer_username", "");
		final String userPwd = mPreferences.getString("prefer_pwd", "123456");
		final String userType = MPreferences.getInstance(MyApplication.getInstance()).getString("UserType", "1");

		new AsyncTask<Void, Void, LoginInfo>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected LoginInfo doInBackground(Void... params) {

				// An 11-character username is encrypted with DesUtil using gb2312 before it is
				// sent; any other length is sent as stored.
				if (userName.length() == 11) {
					Charset encoding = Charset.forName("gb2312");
					String name = DesUtil.encrypt(userName, encoding, "CHANGEME");
					Log.e("TAG", "SocketService=********************************************" + name);
					return mDataservice.login(name, userPwd, Integer.valueOf(userType), 311);
				}
				else{
					return mDataservice.login(userName, userPwd, Integer.valueOf(userType), 311);
				}
			}

			@Override
			protected void onPostExecute(final LoginInfo loginInfo) {
				super.onPostExecute(loginInfo);
				// Because this runs on every 2-second tick, a successful login rewrites the
				// preferences and shows the reconnect toast each time. A result of 0 means
				// success, and mUserVersion 1 stores the fixed guest profile instead of calling
				// initAppSet.
				if (loginInfo.mResult == 0) {// 登录成功
					Log.e("TAG","重新连接获取的数据访客mthirdId ======================= ： "+loginInfo.mthirdId);
					if (loginInfo.mUserVersion == 1) {//当前账号为游客

						mPreferences.setGeust(loginInfo.mUserName);
						mPreferences.setString("nick_name", "访客");
						mSharedPreferencesTool.saveName("访客");
						mPreferences.setString("User_Agent", "90");
						mPreferences.setString("Level_Version", "600");
						mSharedPreferencesTool.savethirdId(loginInfo.mthirdId+"");


					} else {

						initAppSet(userName,userPwd,loginInfo);


					}

					toastMsg("重连成功");

				}
				else if(loginInfo.mResult == -2){
					toastMsg("账号未注册");

				}
				else if(loginInfo.mResult == -3){
					toastMsg("密码错误，请重新输入");

				}
				else if(loginInfo.mResult == -8){
					toastMsg("该账号已被注销");

				}
				else{
					toastMsg("登录失败");

				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Copies the login fields into both preference stores, with dates and numeric values saved as
	 * strings. AccessKey and ApisecretKey are passed through ShuJuUtil.jiemi before they are
	 * saved.
	 */
	public void initAppSet(String userName,String userPwd,LoginInfo loginInfo){
		Log.e("TAG","重新连接后的接口数据loginInfo："+"=================================" + loginInfo.toString());
		Log.e("TAG","重新连接成功后的接口数据loginInfo.mLevelVersion："+"=================================" + loginInfo.mLevelVersion);
		Log.e("TAG","重新连接成功后的接口数据loginInfo.mUserVersion："+"=================================" + loginInfo.mUserVersion);
		Log.e("TAG","重新连接成功后的接口数据loginInfo.mUserAgent："+"=================================" + loginInfo.mUserAgent);
		Log.e("TAG","重新连接成功后的接口数据loginInfo.mEndDate："+"=================================" + loginInfo.mEndDate);
		Log.e("TAG","重新连接成功后的接口数据loginInfo.mNowDate："+"=================================" + loginInfo.mNowDate);
		Log.e("TAG","重新连接成功后的接口数据loginInfo.mthirdId："+"=================================" + loginInfo.mthirdId);

		mSharedPreferencesTool.saveName(loginInfo.mUserName);
		mSharedPreferencesTool.savemNowDate(loginInfo.mNowDate+"");
		mSharedPreferencesTool.savemEndDate(loginInfo.mEndDate+"");
		mPreferences.setString("nowdata", loginInfo.mNowDate+"");
		mPreferences.setString("enddate", loginInfo.mEndDate+"");
		mPreferences.setString("Level_Version", loginInfo.mLevelVersion+"");
		mPreferences.setString("User_Agent", loginInfo.mUserAgent+"");

		mPreferences.setInt("user_version", loginInfo.mUserVersion);
		mPreferences.setString("UserType", loginInfo.mUserType+"");
		mSharedPreferencesTool.savethirdId(loginInfo.mthirdId+"");
		mSharedPreferencesTool.saveACCESSKEY(ShuJuUtil.jiemi(loginInfo.AccessKey));
		mSharedPreferencesTool.saveAPISECRETKEY(ShuJuUtil.jiemi(loginInfo.ApisecretKey));
	}
}
