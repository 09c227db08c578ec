package jp.co.dorlero.android.fluct.jar.util;

/**
 * アプリで利用する定数を保持するクラス。
 */
public class FluctConstants {

	// メディアIDのメタデータ名
	public static final String META_DATA_MEDIA_ID = "FLUCT_MEDIA_ID";

	/*** リソース置換用定数 */
	//アプリIDの置換
	public static final String REPLACE_APPLICATION_ID = "%%" + META_DATA_MEDIA_ID + "%%";
	//SDKバージョンの置換
	public static final String REPLACE_SDK_VERSION = "%%sdk_version%%";

	/*** インフォメーションIDの取得用関連 */
	// 初回起動分のヘッダ情報KEY
	public static final String REPLACE_UID_URL_PARAM = "did=1";
	// 広告ID以降のヘッダ情報KEY
	public static final String REPLACE_AD_ID_URL_PARAM = "_fluct-sdk-ad-id_";
	// 拒否設定時付与情報KEY
	public static final String REPLACE_AD_ID_NOT_TRACKING_URL_PARAM = "_fluct-sdk-not-tracking_";
	// 広告ID保存用キー
	public static final String PREFERENCES_KEY_ADID = "adid";
	// トラッキング拒否パラメータ保存用キー
	public static final String PREFERENCES_KEY_NOT_AD_TRACKING_PARAM = "notAdTrackingParam";
	
	/*** 削除処理関連 */
	// sleep時間
	public static final int DELETE_SLEEP_TIME = 15 * 60;

	/*** アプリケーション定数関連 */
	// SDKバージョンプレフィックス
	public static String SDK_VERSION_PREFIX = "a";
	// SDKバージョン
	public static final String APPLICATION_VERSION = "3.2.0";
	// 動作モード
	public static final boolean PROC_MODE = true;
	// 制御パラメータURL
	public static final String CONFIG_URL_PARAM =
								"?"
								+"S="
								+ REPLACE_APPLICATION_ID
								+"&"
								+"V="
								+ APPLICATION_VERSION
								+"&"
								+"O="
								+ REPLACE_SDK_VERSION ;
	// 本番環境config取得
	public static final String CONFIG_PROC_URL = "http://spap.adingo.jp.eimg.jp/sp/xml/";
	// 開発環境config取得
	public static final String CONFIG_DEV_URL = "http://spap.adingo.jp/testforsdk/xml/";
	
	
/*** XMLノード名 */

	// HTML
	public static final String XML_NODE_ADHTML = "adHtml";
	// URL情報
	public static final String XML_NODE_CONVERSION_URL = "convUrls";
	// ブラウザで開くURLの情報
	public static final String XML_NODE_CONV_BROWSER = "browserOpenUrl";
	// CV判定・クローズ禁止URLの情報
	public static final String XML_NODE_CONV_URL = "url";

	// UA追記フラグ
	public static final String XML_NODE_UA = "addUAA";

	// 全画面遷移情報
	public static final String XML_NODE_ANIMATIONS = "animations";
	// 高さ情報
	public static final String XML_NODE_HEIGHT = "height";
	// 幅情報
	public static final String XML_NODE_WIDTH = "width";
	// 背景色情報
	public static final String XML_NODE_BACKCOLOR = "backColor";
	// エラー情報
	public static final String XML_NODE_ERROR = "error";
	// 表示レート
	public static final String XML_NODE_DISPLAY_RATE = "displayRate";
	// インタースティシャル情報
	public static final String XML_NODE_INTERSTITIAL = "interstitial";
	// モード
	public static final String XML_NODE_MODE = "mode";
	// 広告取得促し時間
	public static final String XML_NODE_REFRESHTIME = "refreshTime";
	// 広告表示時間
	public static final String XML_NODE_LOADTIME = "loadTime";
	// アクションの情報ノード
	public static final String XML_NODE_BROWSER = "browser";



	/*** ロゴ・Close・Loading画像サイズ */
	// クローズボタンのサイズ
	public static final int CLOSE_BUTTON_SIZE = 36;
	// ロード画像サイズ
	public static final int LOADING_IMAGE_SIZE = 36;

	/*** 各種Duration**/
	// ローディングアニメーションインターバル
	public static final int LOADING_DURATION = 100;
	// ミリ秒
	public static final int MILLI_SECOND = 1000;

	/*** スレッド関連設定値 */
	// メインスレッドのHandlerメッセージID
	// 広告読み込みメッセージ
	public static final int MAIN_HANDLER_WHAT_LOAD = 0x00000002;
	// 再表示メッセージ
	public static final int MAIN_HANDLER_WHAT_REFRESH = 0x00000001;
	// 初期化メッセージ
	public static final int MAIN_HANDLER_WHAT_INIT = 0x00000003;

	/*** WebViewの表示状態 */
	// 準備
	public static final int PREPARE = 1;
	// 通常
	public static final int NORMAL = 2;
	// インタースティシャル
	public static final int INTERSTITIAL = 3;
	// 第1WebView
	public static final int FIRST_WEBVIEW = 1;
	// 第2WebView
	public static final int SECOND_WEBVIEW = 2;

	/*** 非同期・処理関連定数 */
	// HTTP通信タイムアウト時間
	public static final int HTTP_CONNECTION_TIME_OUT = 30;
	// HTTP通信データタイムアウト時間
	public static final int HTTP_DATA_TIME_OUT = 30;

	/*** MODE定数 */
	// CVフラグ：false
	public static final int CONVERSION_FLAG_OFF = 0;
	// CVフラグ:true
	public static final int CONVERSION_FLAG_ON = 1;

	/*** アニメーション方向定数 */
	// SLIDE_UP
	public static final int SLIDE_UP = 2;
	// SLIDE_DOWN
	public static final int SLIDE_DOWN = 1;
	// SLIDE_RIGHT
	public static final int SLIDE_RIGHT = 3;
	// SLIDE_LEFT
	public static final int SLIDE_LEFT = 4;

	/*** View animation**/
	// フレームサイズ
	public static final int FRAME_SIZE = 40;

	/*** color関係**/
	// 画面全体のベースカラー
	public static final int SCREEN_BASE_COLOR = 0x99333333;
	// フレームアルファカラー
	public static final int FRAME_ALPHA_COLOR = 0xFF000000;
	// フレームベースカラー
	public static final int FRAME_BASE_COLOR = 0xFF333333;

	/*** その他シャアードプリファレンス**/
	// シェアードプリファレンスキー
	public static final String PREFERENCES_NAME = ".fluct";

    /** DEBUGログを吐かない */
    public static final boolean DEBUG_LOG = false;
}
