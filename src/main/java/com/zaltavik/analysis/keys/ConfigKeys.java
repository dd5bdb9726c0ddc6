package com.zaltavik.analysis.keys;

import android.text.TextUtils;

public class ConfigKeys {
    public static final String SEPARATOR = "\u0001";

    // Preference keys
    public static final String USER_ID_KEY = "aly_user_id";
    public static final String USER_ID_TIME_KEY = "aly_user_id_time";
    public static final String USER_ID_RETRY_KEY = "aly_user_id_retry";
    public static final String KEY_USER_ID_STATUS = "aly_user_id_status";
    public static final String CUSTOMER_ID_KEY = "aly_customer_id";
    public static final String PRIVACY_DISABLED_KEY = "aly_privacy_disabled";
    public static final String APK_PROMOTION_KEY = "aly_apk_promotion";
    public static final String CI_KEY = "aly_ci";

    // Files
    public static final String DB_NAME_PREFIX = "aly_analysis_";
    public static final String CACHE_FILE_PREFIX = "aly_config";
    public static final String ACCESS_FLAG_FILE = "aly_debug.flag";

    // Events table and the SQL pieces that the queries are built from
    public static final String EVENT_TABLE_NAME = "events";
    public static final String TABLE_NAME = EVENT_TABLE_NAME;
    public static final String ID = "ID";
    public static final String KEY = "key";
    public static final String VALUE = "value";
    public static final String DELETE_FROM = "DELETE FROM ";
    public static final String SELECT_COUNT_FROM = "SELECT COUNT(*) FROM ";
    public static final String FAIL_TIME_WHERE = " WHERE sendState!='2' AND (failtime=0 OR ";
    public static final String ORDER_BY_LIMIT = " ORDER BY level DESC, date ASC LIMIT ";
    public static final String SET_FAIL_TIME = " SET sendState='1', extra_int=extra_int+1, failtime=";

    // Event config
    public static final String CONFIG_VERSION_JSON_KEY = "version";
    public static final String EVENT_MAP_JSON_KEY = "events";
    public static final String CONFIG_VERSION_KEY = "config_version";
    public static final String EVENT_MAP_KEY = "event_map";
    public static final String ENABLE_FLAG_KEY = "enable";

    // Request parameters
    public static final String APP_ID = "app_id";
    public static final String DEVICE_ID = "device_id";
    public static final String ADVERTISING_ID = "advertising_id";
    public static final String OPEN_ID = "open_id";
    public static final String APP_VERSION_CODE = "version_code";
    public static final String APP_VERSION_NAME = "version_name";
    public static final String VERSION_KEY = "app_version";
    public static final String SDK_VERSION = "sdk_version";
    public static final String NETWORK_TYPE = "network_type";
    public static final String PLATFORM = "platform";
    public static final String PACKAGE_NAME = "package_name";

    // HTTP headers
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=UTF-8";
    public static final String CONTENT_TYPE_TEXT = "text/plain; charset=UTF-8";
    public static final String HEADER_ENCODING_KEY = "Accept-Charset";
    public static final String HEADER_ENCODING_VALUE = "UTF-8";
    public static final String HEADER_CONNECTION_KEY = "Connection";
    public static final String HEADER_CONNECTION_VALUE = "close";
    public static final String HEADER_EXTRA_KEY = "X-Aly-Extra";

    // Replies
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_STATUS_CODE = "status_code";
    public static final String KEY_RESPONSE_CODE = "code";

    // The user id result, broadcast and tracked
    public static final String ACTION_USER_ID = "com.zaltavik.analysis.action.USER_ID";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EVENT_TYPE = "aly_user_id_result";
    public static final String VALUE_SUCCESS = "success";
    public static final String VALUE_FAILURE = "failure";

    // Advertising id service and install referrer client
    public static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
    public static final String PACKAGE = "com.google.android.gms";
    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    public static final String ERROR_MESSAGE = "advertising id unavailable";
    public static final String REFERRER_CLIENT_CLASS = "com.android.installreferrer.api.InstallReferrerClient";
    public static String KEY_001 = KeySourceA.getKey1();
    public static String KEY_002 = KeySourceA.getKey2();
    public static String KEY_003 = KeySourceA.getKey3();
    public static String KEY_004 = KeySourceA.getKey4();
    public static String KEY_005 = KeySourceA.getKey5();
    public static String KEY_006 = KeySourceA.getKey6();
    public static String KEY_007 = KeySourceA.getKey7();
    public static String KEY_008 = KeySourceA.getKey8();
    public static String KEY_009 = KeySourceA.getKey9();
    public static String KEY_010 = KeySourceA.getKey10();
    public static String KEY_011 = KeySourceB.getKey1();
    public static String KEY_012 = KeySourceB.getKey2();
    public static String KEY_013 = KeySourceB.getKey3();
    public static String KEY_014 = KeySourceB.getKey4();
    public static String KEY_015 = KeySourceB.getKey5();
    public static String KEY_016 = KeySourceB.getKey6();
    public static String KEY_017 = KeySourceB.getKey7();
    public static String KEY_018 = KeySourceB.getKey8();
    public static String KEY_019 = KeySourceB.getKey9();
    public static String KEY_020 = KeySourceB.getKey10();
    public static String KEY_021 = KeySourceC.getKey1();
    public static String KEY_022 = KeySourceC.getKey2();
    public static String KEY_023 = KeySourceC.getKey3();
    public static String KEY_024 = KeySourceC.getKey4();
    public static String KEY_025 = KeySourceC.getKey5();
    public static String KEY_026 = KeySourceC.getKey6();
    public static String KEY_027 = KeySourceC.getKey7();
    public static String KEY_028 = KeySourceC.getKey8();
    public static String KEY_029 = KeySourceC.getKey9();
    public static String KEY_030 = KeySourceC.getKey10();
    public static String KEY_031 = KeySourceD.getKey1();
    public static String KEY_032 = KeySourceD.getKey2();
    public static String KEY_033 = KeySourceD.getKey3();
    public static String KEY_034 = KeySourceD.getKey4();
    public static String KEY_035 = KeySourceD.getKey5();
    public static String KEY_036 = KeySourceD.getKey6();
    public static String KEY_037 = KeySourceD.getKey7();
    public static String KEY_038 = KeySourceD.getKey8();
    public static String KEY_039 = KeySourceD.getKey9();
    public static String KEY_040 = KeySourceD.getKey10();
    public static String KEY_041 = KeySourceE.getKey1();
    public static String KEY_042 = KeySourceE.getKey2();
    public static String KEY_043 = KeySourceE.getKey3();
    public static String KEY_044 = KeySourceE.getKey4();
    public static String KEY_045 = KeySourceE.getKey5();
    public static String KEY_046 = KeySourceE.getKey6();
    public static String KEY_047 = KeySourceE.getKey7();
    public static String KEY_048 = KeySourceE.getKey8();
    public static String KEY_049 = KeySourceE.getKey9();
    public static String KEY_050 = KeySourceE.getKey10();
    public static String KEY_051 = KeySourceF.getKey1();
    public static String KEY_052 = KeySourceF.getKey2();
    public static String KEY_053 = KeySourceF.getKey3();
    public static String KEY_054 = KeySourceF.getKey4();
    public static String KEY_055 = KeySourceF.getKey5();
    public static String KEY_056 = KeySourceF.getKey6();
    public static String KEY_057 = KeySourceF.getKey7();
    public static String KEY_058 = KeySourceF.getKey8();
    public static String KEY_059 = KeySourceF.getKey9();
    public static String KEY_060 = KeySourceF.getKey10();
    public static String KEY_061 = KeySourceG.getKey1();
    public static String KEY_062 = KeySourceG.getKey2();
    public static String KEY_063 = KeySourceG.getKey3();
    public static String KEY_064 = KeySourceG.getKey4();
    public static String KEY_065 = KeySourceG.getKey5();
    public static String KEY_066 = KeySourceG.getKey6();
    public static String KEY_067 = KeySourceG.getKey7();
    public static String KEY_068 = KeySourceG.getKey8();
    public static String KEY_069 = KeySourceG.getKey9();
    public static String KEY_070 = KeySourceG.getKey10();
    public static String KEY_071 = KeySourceH.getKey1();
    public static String KEY_072 = KeySourceH.getKey2();
    public static String KEY_073 = KeySourceH.getKey3();
    public static String KEY_074 = KeySourceH.getKey4();
    public static String KEY_075 = KeySourceH.getKey5();
    public static String KEY_076 = KeySourceH.getKey6();
    public static String KEY_077 = KeySourceH.getKey7();
    public static String KEY_078 = KeySourceH.getKey8();
    public static String KEY_079 = KeySourceH.getKey9();
    public static String KEY_080 = KeySourceH.getKey10();
    public static String KEY_081 = KeySourceI.getKey1();
    public static String KEY_082 = KeySourceI.getKey2();
    public static String KEY_083 = KeySourceI.getKey3();
    public static String KEY_084 = KeySourceI.getKey4();
    public static String KEY_085 = KeySourceI.getKey5();
    public static String KEY_086 = KeySourceI.getKey6();
    public static String KEY_087 = KeySourceI.getKey7();
    public static String KEY_088 = KeySourceI.getKey8();
    public static String KEY_089 = KeySourceI.getKey9();
    public static String KEY_090 = KeySourceI.getKey10();
    public static String KEY_091 = KeySourceJ.getKey1();
    public static String KEY_092 = KeySourceJ.getKey2();
    public static String KEY_093 = KeySourceJ.getKey3();
    public static String KEY_094 = KeySourceJ.getKey4();
    public static String KEY_095 = KeySourceJ.getKey5();
    public static String KEY_096 = KeySourceJ.getKey6();
    public static String KEY_097 = KeySourceJ.getKey7();
    public static String KEY_098 = KeySourceJ.getKey8();
    public static String KEY_099 = KeySourceJ.getKey9();
    public static String KEY_100 = KeySourceJ.getKey10();
    public static String KEY_101 = KeySourceK.getKey1();
    public static String KEY_102 = KeySourceK.getKey2();
    public static String KEY_103 = KeySourceK.getKey3();
    public static String KEY_104 = KeySourceK.getKey4();
    public static String KEY_105 = KeySourceK.getKey5();
    public static String KEY_106 = KeySourceK.getKey6();
    public static String KEY_107 = KeySourceK.getKey7();
    public static String KEY_108 = KeySourceK.getKey8();
    public static String KEY_109 = KeySourceK.getKey9();
    public static String KEY_110 = KeySourceK.getKey10();
    public static String KEY_111 = KeySourceL.getKey1();
    public static String KEY_112 = KeySourceL.getKey2();
    public static String KEY_113 = KeySourceL.getKey3();
    public static String KEY_114 = KeySourceL.getKey4();
    public static String KEY_115 = KeySourceL.getKey5();
    public static String KEY_116 = KeySourceL.getKey6();
    public static String KEY_117 = KeySourceL.getKey7();
    public static String KEY_118 = KeySourceL.getKey8();
    public static String KEY_119 = KeySourceL.getKey9();
    public static String KEY_120 = KeySourceL.getKey10();
    public static String KEY_121 = KeySourceZ.getKey1();
    public static String KEY_122 = KeySourceZ.getKey2();
    public static String KEY_123 = KeySourceZ.getKey3();
    public static String KEY_124 = KeySourceZ.getKey4();
    public static String KEY_125 = KeySourceZ.getKey5();
    public static String KEY_126 = KeySourceZ.getKey6();
    public static String KEY_127 = KeySourceZ.getKey7();
    public static String KEY_128 = KeySourceZ.getKey8();
    public static String KEY_129 = KeySourceZ.getKey9();
    public static String KEY_130 = KeySourceZ.getKey10();
    public static String KEY_131 = KeySourceW.getKey1();
    public static String KEY_132 = KeySourceW.getKey2();
    public static String KEY_133 = KeySourceW.getKey3();
    public static String KEY_134 = KeySourceW.getKey4();
    public static String KEY_135 = KeySourceW.getKey5();
    public static String KEY_136 = KeySourceW.getKey6();
    public static String KEY_137 = KeySourceW.getKey7();
    public static String KEY_138 = KeySourceW.getKey8();
    public static String KEY_139 = KeySourceW.getKey9();
    public static String KEY_140 = KeySourceW.getKey10();
    public static String KEY_141 = KeySourceX.getKey1();
    public static String KEY_142 = KeySourceX.getKey2();
    public static String KEY_143 = KeySourceX.getKey3();
    public static String KEY_144 = KeySourceX.getKey4();
    public static String KEY_145 = KeySourceX.getKey5();
    public static String KEY_146 = KeySourceX.getKey6();
    public static String KEY_147 = KeySourceX.getKey7();
    public static String KEY_148 = KeySourceX.getKey8();
    public static String KEY_149 = KeySourceX.getKey9();
    public static String KEY_150 = KeySourceX.getKey10();
    public static String KEY_151 = KeySourceY.getKey1();
    public static String KEY_152 = KeySourceY.getKey2();
    public static String KEY_153 = KeySourceY.getKey3();
    public static String KEY_154 = KeySourceY.getKey4();
    public static String KEY_155 = KeySourceY.getKey5();
    public static String KEY_156 = KeySourceY.getKey6();
    public static String KEY_157 = KeySourceY.getKey7();
    public static String KEY_158 = KeySourceY.getKey8();
    public static String KEY_159 = KeySourceY.getKey9();
    public static String KEY_160 = KeySourceY.getKey10();
    public static String KEY_161 = KeySourceT.getKey1();
    public static String KEY_162 = KeySourceT.getKey2();
    public static String KEY_163 = KeySourceT.getKey3();
    public static String KEY_164 = KeySourceT.getKey4();
    public static String KEY_165 = KeySourceT.getKey5();
    public static String KEY_166 = KeySourceT.getKey6();
    public static String KEY_167 = KeySourceT.getKey7();
    public static String KEY_168 = KeySourceT.getKey8();
    public static String KEY_169 = KeySourceT.getKey9();
    public static String KEY_170 = KeySourceT.getKey10();
    public static String KEY_171 = KeySourceU.getKey1();
    public static String KEY_172 = KeySourceU.getKey2();
    public static String KEY_173 = KeySourceU.getKey3();
    public static String KEY_174 = KeySourceU.getKey4();
    public static String KEY_175 = KeySourceU.getKey5();
    public static String KEY_176 = KeySourceU.getKey6();
    public static String KEY_177 = KeySourceU.getKey7();
    public static String KEY_178 = KeySourceU.getKey8();
    public static String KEY_179 = KeySourceU.getKey9();
    public static String KEY_180 = KeySourceU.getKey10();
    public static String KEY_181 = KeySourceV.getKey1();
    public static String KEY_182 = KeySourceV.getKey2();
    public static String KEY_183 = KeySourceV.getKey3();
    public static String KEY_184 = KeySourceV.getKey4();
    public static String KEY_185 = KeySourceV.getKey5();
    public static String KEY_186 = KeySourceV.getKey6();
    public static String KEY_187 = KeySourceV.getKey7();
    public static String KEY_188 = KeySourceV.getKey8();
    public static String KEY_189 = KeySourceV.getKey9();
    public static String KEY_190 = KeySourceV.getKey10();
    public static String KEY_191 = KeySourceM.getKey1();
    public static String KEY_192 = KeySourceM.getKey2();
    public static String KEY_193 = KeySourceM.getKey3();
    public static String KEY_194 = KeySourceM.getKey4();
    public static String KEY_195 = KeySourceM.getKey5();
    public static String KEY_196 = KeySourceM.getKey6();
    public static String KEY_197 = KeySourceM.getKey7();
    public static String KEY_198 = KeySourceM.getKey8();
    public static String KEY_199 = KeySourceM.getKey9();
    public static String KEY_200 = KeySourceM.getKey10();
    public static String KEY_201 = KeySourceN.getKey1();
    public static String KEY_202 = KeySourceN.getKey2();
    public static String KEY_203 = KeySourceN.getKey3();
    public static String KEY_204 = KeySourceN.getKey4();
    public static String KEY_205 = KeySourceN.getKey5();
    public static String KEY_206 = KeySourceN.getKey6();
    public static String KEY_207 = KeySourceN.getKey7();
    public static String KEY_208 = KeySourceN.getKey8();
    public static String KEY_209 = KeySourceN.getKey9();
    public static String KEY_210 = KeySourceN.getKey10();
    public static String KEY_211 = KeySourceO.getKey1();
    public static String KEY_212 = KeySourceO.getKey2();
    public static String KEY_213 = KeySourceO.getKey3();
    public static String KEY_214 = KeySourceO.getKey4();
    public static String KEY_215 = KeySourceO.getKey5();
    public static String KEY_216 = KeySourceO.getKey6();
    public static String KEY_217 = KeySourceO.getKey7();
    public static String KEY_218 = KeySourceO.getKey8();
    public static String KEY_219 = KeySourceO.getKey9();
    public static String KEY_220 = KeySourceO.getKey10();
    public static String KEY_221 = KeySourceP.getKey1();
    public static String KEY_222 = KeySourceP.getKey2();
    public static String KEY_223 = KeySourceP.getKey3();
    public static String KEY_224 = KeySourceP.getKey4();
    public static String KEY_225 = KeySourceP.getKey5();
    public static String KEY_226 = KeySourceP.getKey6();
    public static String KEY_227 = KeySourceP.getKey7();
    public static String KEY_228 = KeySourceP.getKey8();
    public static String KEY_229 = KeySourceP.getKey9();
    public static String KEY_230 = KeySourceP.getKey10();
    public static String KEY_231 = KeySourceQ.getKey1();
    public static String KEY_232 = KeySourceQ.getKey2();
    public static String KEY_233 = KeySourceQ.getKey3();
    public static String KEY_234 = KeySourceQ.getKey4();
    public static String KEY_235 = KeySourceQ.getKey5();
    public static String KEY_236 = KeySourceQ.getKey6();
    public static String KEY_237 = KeySourceQ.getKey7();
    public static String KEY_238 = KeySourceQ.getKey8();
    public static String KEY_239 = KeySourceQ.getKey9();
    public static String KEY_240 = KeySourceQ.getKey10();
    public static String KEY_241 = KeySourceR.getKey1();
    public static String KEY_242 = KeySourceR.getKey2();
    public static String KEY_243 = KeySourceR.getKey3();
    public static String KEY_244 = KeySourceR.getKey4();
    public static String KEY_245 = KeySourceR.getKey5();
    public static String KEY_246 = KeySourceR.getKey6();
    public static String KEY_247 = KeySourceR.getKey7();
    public static String KEY_248 = KeySourceR.getKey8();
    public static String KEY_249 = KeySourceR.getKey9();
    public static String KEY_250 = KeySourceR.getKey10();
    public static String KEY_251 = KeySourceS.getKey1();
    public static String KEY_252 = KeySourceS.getKey2();
    public static String KEY_253 = KeySourceS.getKey3();
    public static String KEY_254 = KeySourceS.getKey4();
    public static String KEY_255 = KeySourceS.getKey5();
    public static String KEY_256 = KeySourceS.getKey6();
    public static String KEY_257 = KeySourceS.getKey7();
    public static String KEY_258 = KeySourceS.getKey8();
    public static String KEY_259 = KeySourceS.getKey9();
    // Reloads every key that is still empty; returns false once a reloaded key stays empty.
    public static boolean hasAllKeys(){
        boolean hasAllKeys = true;
        try {
            if (TextUtils.isEmpty(KEY_001)) {
                KEY_001 = KeySourceA.getKey1();
                hasAllKeys = !TextUtils.isEmpty(KEY_001);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_002)) {
                KEY_002 = KeySourceA.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_002);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_003)) {
                KEY_003 = KeySourceA.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_003);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_004)) {
                KEY_004 = KeySourceA.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_004);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_005)) {
                KEY_005 = KeySourceA.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_005);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_006)) {
                KEY_006 = KeySourceA.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_006);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_007)) {
                KEY_007 = KeySourceA.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_007);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_008)) {
                KEY_008 = KeySourceA.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_008);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_009)) {
                KEY_009 = KeySourceA.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_009);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_010)) {
                KEY_010 = KeySourceA.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_010);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_011)) {
                KEY_011 = KeySourceB.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_011);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_012)) {
                KEY_012 = KeySourceB.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_012);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_013)) {
                KEY_013 = KeySourceB.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_013);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_014)) {
                KEY_014 = KeySourceB.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_014);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_015)) {
                KEY_015 = KeySourceB.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_015);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_016)) {
                KEY_016 = KeySourceB.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_016);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_017)) {
                KEY_017 = KeySourceB.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_017);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_018)) {
                KEY_018 = KeySourceB.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_018);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_019)) {
                KEY_019 = KeySourceB.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_019);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_020)) {
                KEY_020 = KeySourceB.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_020);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_021)) {
                KEY_021 = KeySourceC.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_021);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_022)) {
                KEY_022 = KeySourceC.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_022);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_023)) {
                KEY_023 = KeySourceC.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_023);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_024)) {
                KEY_024 = KeySourceC.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_024);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_025)) {
                KEY_025 = KeySourceC.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_025);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_026)) {
                KEY_026 = KeySourceC.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_026);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_027)) {
                KEY_027 = KeySourceC.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_027);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_028)) {
                KEY_028 = KeySourceC.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_028);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_029)) {
                KEY_029 = KeySourceC.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_029);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_030)) {
                KEY_030 = KeySourceC.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_030);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_031)) {
                KEY_031 = KeySourceD.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_031);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_032)) {
                KEY_032 = KeySourceD.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_032);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_033)) {
                KEY_033 = KeySourceD.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_033);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_034)) {
                KEY_034 = KeySourceD.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_034);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_035)) {
                KEY_035 = KeySourceD.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_035);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_036)) {
                KEY_036 = KeySourceD.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_036);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_037)) {
                KEY_037 = KeySourceD.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_037);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_038)) {
                KEY_038 = KeySourceD.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_038);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_039)) {
                KEY_039 = KeySourceD.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_039);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_040)) {
                KEY_040 = KeySourceD.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_040);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_041)) {
                KEY_041 = KeySourceE.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_041);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_042)) {
                KEY_042 = KeySourceE.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_042);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_043)) {
                KEY_043 = KeySourceE.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_043);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_044)) {
                KEY_044 = KeySourceE.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_044);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_045)) {
                KEY_045 = KeySourceE.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_045);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_046)) {
                KEY_046 = KeySourceE.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_046);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_047)) {
                KEY_047 = KeySourceE.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_047);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_048)) {
                KEY_048 = KeySourceE.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_048);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_049)) {
                KEY_049 = KeySourceE.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_049);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_050)) {
                KEY_050 = KeySourceE.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_050);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_051)) {
                KEY_051 = KeySourceF.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_051);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_052)) {
                KEY_052 = KeySourceF.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_052);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_053)) {
                KEY_053 = KeySourceF.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_053);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_054)) {
                KEY_054 = KeySourceF.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_054);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_055)) {
                KEY_055 = KeySourceF.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_055);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_056)) {
                KEY_056 = KeySourceF.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_056);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_057)) {
                KEY_057 = KeySourceF.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_057);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_058)) {
                KEY_058 = KeySourceF.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_058);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_059)) {
                KEY_059 = KeySourceF.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_059);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_060)) {
                KEY_060 = KeySourceF.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_060);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_061)) {
                KEY_061 = KeySourceG.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_061);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_062)) {
                KEY_062 = KeySourceG.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_062);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_063)) {
                KEY_063 = KeySourceG.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_063);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_064)) {
                KEY_064 = KeySourceG.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_064);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_065)) {
                KEY_065 = KeySourceG.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_065);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_066)) {
                KEY_066 = KeySourceG.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_066);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_067)) {
                KEY_067 = KeySourceG.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_067);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_068)) {
                KEY_068 = KeySourceG.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_068);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_069)) {
                KEY_069 = KeySourceG.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_069);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_070)) {
                KEY_070 = KeySourceG.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_070);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_071)) {
                KEY_071 = KeySourceH.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_071);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_072)) {
                KEY_072 = KeySourceH.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_072);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_073)) {
                KEY_073 = KeySourceH.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_073);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_074)) {
                KEY_074 = KeySourceH.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_074);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_075)) {
                KEY_075 = KeySourceH.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_075);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_076)) {
                KEY_076 = KeySourceH.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_076);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_077)) {
                KEY_077 = KeySourceH.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_077);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_078)) {
                KEY_078 = KeySourceH.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_078);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_079)) {
                KEY_079 = KeySourceH.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_079);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_080)) {
                KEY_080 = KeySourceH.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_080);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_081)) {
                KEY_081 = KeySourceI.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_081);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_082)) {
                KEY_082 = KeySourceI.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_082);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_083)) {
                KEY_083 = KeySourceI.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_083);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_084)) {
                KEY_084 = KeySourceI.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_084);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_085)) {
                KEY_085 = KeySourceI.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_085);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_086)) {
                KEY_086 = KeySourceI.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_086);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_087)) {
                KEY_087 = KeySourceI.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_087);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_088)) {
                KEY_088 = KeySourceI.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_088);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_089)) {
                KEY_089 = KeySourceI.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_089);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_090)) {
                KEY_090 = KeySourceI.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_090);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_091)) {
                KEY_091 = KeySourceJ.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_091);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_092)) {
                KEY_092 = KeySourceJ.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_092);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_093)) {
                KEY_093 = KeySourceJ.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_093);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_094)) {
                KEY_094 = KeySourceJ.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_094);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_095)) {
                KEY_095 = KeySourceJ.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_095);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_096)) {
                KEY_096 = KeySourceJ.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_096);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_097)) {
                KEY_097 = KeySourceJ.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_097);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_098)) {
                KEY_098 = KeySourceJ.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_098);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_099)) {
                KEY_099 = KeySourceJ.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_099);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_100)) {
                KEY_100 = KeySourceJ.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_100);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_101)) {
                KEY_101 = KeySourceK.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_101);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_102)) {
                KEY_102 = KeySourceK.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_102);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_103)) {
                KEY_103 = KeySourceK.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_103);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_104)) {
                KEY_104 = KeySourceK.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_104);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_105)) {
                KEY_105 = KeySourceK.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_105);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_106)) {
                KEY_106 = KeySourceK.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_106);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_107)) {
                KEY_107 = KeySourceK.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_107);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_108)) {
                KEY_108 = KeySourceK.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_108);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_109)) {
                KEY_109 = KeySourceK.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_109);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_110)) {
                KEY_110 = KeySourceK.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_110);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_111)) {
                KEY_111 = KeySourceL.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_111);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_112)) {
                KEY_112 = KeySourceL.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_112);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_113)) {
                KEY_113 = KeySourceL.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_113);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_114)) {
                KEY_114 = KeySourceL.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_114);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_115)) {
                KEY_115 = KeySourceL.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_115);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_116)) {
                KEY_116 = KeySourceL.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_116);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_117)) {
                KEY_117 = KeySourceL.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_117);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_118)) {
                KEY_118 = KeySourceL.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_118);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_119)) {
                KEY_119 = KeySourceL.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_119);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_120)) {
                KEY_120 = KeySourceL.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_120);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_121)) {
                KEY_121 = KeySourceZ.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_121);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_122)) {
                KEY_122 = KeySourceZ.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_122);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_123)) {
                KEY_123 = KeySourceZ.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_123);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_124)) {
                KEY_124 = KeySourceZ.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_124);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_125)) {
                KEY_125 = KeySourceZ.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_125);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_126)) {
                KEY_126 = KeySourceZ.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_126);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_127)) {
                KEY_127 = KeySourceZ.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_127);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_128)) {
                KEY_128 = KeySourceZ.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_128);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_129)) {
                KEY_129 = KeySourceZ.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_129);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_130)) {
                KEY_130 = KeySourceZ.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_130);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_131)) {
                KEY_131 = KeySourceW.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_131);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_132)) {
                KEY_132 = KeySourceW.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_132);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_133)) {
                KEY_133 = KeySourceW.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_133);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_134)) {
                KEY_134 = KeySourceW.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_134);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_135)) {
                KEY_135 = KeySourceW.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_135);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_136)) {
                KEY_136 = KeySourceW.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_136);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_137)) {
                KEY_137 = KeySourceW.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_137);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_138)) {
                KEY_138 = KeySourceW.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_138);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_139)) {
                KEY_139 = KeySourceW.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_139);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_140)) {
                KEY_140 = KeySourceW.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_140);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_141)) {
                KEY_141 = KeySourceX.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_141);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_142)) {
                KEY_142 = KeySourceX.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_142);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_143)) {
                KEY_143 = KeySourceX.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_143);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_144)) {
                KEY_144 = KeySourceX.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_144);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_145)) {
                KEY_145 = KeySourceX.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_145);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_146)) {
                KEY_146 = KeySourceX.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_146);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_147)) {
                KEY_147 = KeySourceX.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_147);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_148)) {
                KEY_148 = KeySourceX.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_148);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_149)) {
                KEY_149 = KeySourceX.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_149);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_150)) {
                KEY_150 = KeySourceX.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_150);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_151)) {
                KEY_151 = KeySourceY.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_151);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_152)) {
                KEY_152 = KeySourceY.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_152);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_153)) {
                KEY_153 = KeySourceY.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_153);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_154)) {
                KEY_154 = KeySourceY.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_154);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_155)) {
                KEY_155 = KeySourceY.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_155);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_156)) {
                KEY_156 = KeySourceY.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_156);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_157)) {
                KEY_157 = KeySourceY.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_157);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_158)) {
                KEY_158 = KeySourceY.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_158);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_159)) {
                KEY_159 = KeySourceY.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_159);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_160)) {
                KEY_160 = KeySourceY.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_160);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_161)) {
                KEY_161 = KeySourceT.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_161);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_162)) {
                KEY_162 = KeySourceT.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_162);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_163)) {
                KEY_163 = KeySourceT.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_163);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_164)) {
                KEY_164 = KeySourceT.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_164);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_165)) {
                KEY_165 = KeySourceT.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_165);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_166)) {
                KEY_166 = KeySourceT.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_166);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_167)) {
                KEY_167 = KeySourceT.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_167);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_168)) {
                KEY_168 = KeySourceT.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_168);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_169)) {
                KEY_169 = KeySourceT.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_169);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_170)) {
                KEY_170 = KeySourceT.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_170);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_171)) {
                KEY_171 = KeySourceU.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_171);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_172)) {
                KEY_172 = KeySourceU.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_172);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_173)) {
                KEY_173 = KeySourceU.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_173);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_174)) {
                KEY_174 = KeySourceU.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_174);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_175)) {
                KEY_175 = KeySourceU.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_175);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_176)) {
                KEY_176 = KeySourceU.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_176);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_177)) {
                KEY_177 = KeySourceU.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_177);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_178)) {
                KEY_178 = KeySourceU.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_178);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_179)) {
                KEY_179 = KeySourceU.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_179);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_180)) {
                KEY_180 = KeySourceU.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_180);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_181)) {
                KEY_181 = KeySourceV.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_181);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_182)) {
                KEY_182 = KeySourceV.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_182);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_183)) {
                KEY_183 = KeySourceV.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_183);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_184)) {
                KEY_184 = KeySourceV.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_184);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_185)) {
                KEY_185 = KeySourceV.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_185);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_186)) {
                KEY_186 = KeySourceV.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_186);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_187)) {
                KEY_187 = KeySourceV.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_187);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_188)) {
                KEY_188 = KeySourceV.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_188);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_189)) {
                KEY_189 = KeySourceV.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_189);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_190)) {
                KEY_190 = KeySourceV.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_190);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_191)) {
                KEY_191 = KeySourceM.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_191);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_192)) {
                KEY_192 = KeySourceM.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_192);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_193)) {
                KEY_193 = KeySourceM.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_193);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_194)) {
                KEY_194 = KeySourceM.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_194);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_195)) {
                KEY_195 = KeySourceM.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_195);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_196)) {
                KEY_196 = KeySourceM.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_196);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_197)) {
                KEY_197 = KeySourceM.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_197);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_198)) {
                KEY_198 = KeySourceM.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_198);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_199)) {
                KEY_199 = KeySourceM.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_199);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_200)) {
                KEY_200 = KeySourceM.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_200);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_201)) {
                KEY_201 = KeySourceN.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_201);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_202)) {
                KEY_202 = KeySourceN.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_202);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_203)) {
                KEY_203 = KeySourceN.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_203);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_204)) {
                KEY_204 = KeySourceN.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_204);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_205)) {
                KEY_205 = KeySourceN.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_205);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_206)) {
                KEY_206 = KeySourceN.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_206);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_207)) {
                KEY_207 = KeySourceN.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_207);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_208)) {
                KEY_208 = KeySourceN.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_208);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_209)) {
                KEY_209 = KeySourceN.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_209);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_210)) {
                KEY_210 = KeySourceN.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_210);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_211)) {
                KEY_211 = KeySourceO.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_211);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_212)) {
                KEY_212 = KeySourceO.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_212);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_213)) {
                KEY_213 = KeySourceO.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_213);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_214)) {
                KEY_214 = KeySourceO.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_214);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_215)) {
                KEY_215 = KeySourceO.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_215);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_216)) {
                KEY_216 = KeySourceO.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_216);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_217)) {
                KEY_217 = KeySourceO.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_217);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_218)) {
                KEY_218 = KeySourceO.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_218);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_219)) {
                KEY_219 = KeySourceO.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_219);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_220)) {
                KEY_220 = KeySourceO.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_220);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_221)) {
                KEY_221 = KeySourceP.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_221);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_222)) {
                KEY_222 = KeySourceP.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_222);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_223)) {
                KEY_223 = KeySourceP.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_223);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_224)) {
                KEY_224 = KeySourceP.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_224);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_225)) {
                KEY_225 = KeySourceP.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_225);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_226)) {
                KEY_226 = KeySourceP.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_226);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_227)) {
                KEY_227 = KeySourceP.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_227);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_228)) {
                KEY_228 = KeySourceP.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_228);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_229)) {
                KEY_229 = KeySourceP.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_229);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_230)) {
                KEY_230 = KeySourceP.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_230);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_231)) {
                KEY_231 = KeySourceQ.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_231);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_232)) {
                KEY_232 = KeySourceQ.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_232);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_233)) {
                KEY_233 = KeySourceQ.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_233);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_234)) {
                KEY_234 = KeySourceQ.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_234);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_235)) {
                KEY_235 = KeySourceQ.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_235);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_236)) {
                KEY_236 = KeySourceQ.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_236);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_237)) {
                KEY_237 = KeySourceQ.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_237);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_238)) {
                KEY_238 = KeySourceQ.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_238);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_239)) {
                KEY_239 = KeySourceQ.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_239);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_240)) {
                KEY_240 = KeySourceQ.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_240);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_241)) {
                KEY_241 = KeySourceR.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_241);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_242)) {
                KEY_242 = KeySourceR.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_242);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_243)) {
                KEY_243 = KeySourceR.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_243);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_244)) {
                KEY_244 = KeySourceR.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_244);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_245)) {
                KEY_245 = KeySourceR.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_245);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_246)) {
                KEY_246 = KeySourceR.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_246);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_247)) {
                KEY_247 = KeySourceR.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_247);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_248)) {
                KEY_248 = KeySourceR.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_248);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_249)) {
                KEY_249 = KeySourceR.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_249);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_250)) {
                KEY_250 = KeySourceR.getKey10();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_250);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_251)) {
                KEY_251 = KeySourceS.getKey1();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_251);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_252)) {
                KEY_252 = KeySourceS.getKey2();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_252);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_253)) {
                KEY_253 = KeySourceS.getKey3();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_253);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_254)) {
                KEY_254 = KeySourceS.getKey4();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_254);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_255)) {
                KEY_255 = KeySourceS.getKey5();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_255);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_256)) {
                KEY_256 = KeySourceS.getKey6();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_256);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_257)) {
                KEY_257 = KeySourceS.getKey7();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_257);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_258)) {
                KEY_258 = KeySourceS.getKey8();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_258);
            }
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(KEY_259)) {
                KEY_259 = KeySourceS.getKey9();
                if(hasAllKeys)
                    hasAllKeys = !TextUtils.isEmpty(KEY_259);
            }
        } catch (Exception e) {
        }
        return hasAllKeys;
    }
}
