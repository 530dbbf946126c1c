package com.telnedor;

public final class R {
  private R(){}
  public static final class color {
    private color(){}
    public static int bootsplash_background = 2131034145;
  }
  public static final class drawable {
    private drawable(){}
    public static int bootsplash_logo = 2131165272;
    public static int ic_launcher = 2131165318;
    public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131165355;
    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131165356;
    public static int rn_edit_text_material = 2131165372;
    public static int src_assets_coin_btc = 2131165373;
    public static int src_assets_country_ae = 2131165374;
    public static int src_assets_country_ar = 2131165375;
    public static int src_assets_country_at = 2131165376;
    public static int src_assets_country_au = 2131165377;
    public static int src_assets_country_bd = 2131165378;
    public static int src_assets_country_be = 2131165379;
    public static int src_assets_country_br = 2131165380;
    public static int src_assets_country_ca = 2131165381;
    public static int src_assets_country_ch = 2131165382;
    public static int src_assets_country_cl = 2131165383;
    public static int src_assets_country_cn = 2131165384;
    public static int src_assets_country_co = 2131165385;
    public static int src_assets_country_cu = 2131165386;
    public static int src_assets_country_cz = 2131165387;
    public static int src_assets_country_de = 2131165388;
    public static int src_assets_country_dk = 2131165389;
    public static int src_assets_country_ee = 2131165390;
    public static int src_assets_country_eg = 2131165391;
    public static int src_assets_country_es = 2131165392;
    public static int src_assets_country_fi = 2131165393;
    public static int src_assets_country_fr = 2131165394;
    public static int src_assets_country_gb = 2131165395;
    public static int src_assets_country_gr = 2131165396;
    public static int src_assets_country_hk = 2131165397;
    public static int src_assets_country_hu = 2131165398;
    public static int src_assets_country_id = 2131165399;
    public static int src_assets_country_ie = 2131165400;
    public static int src_assets_country_il = 2131165401;
    public static int src_assets_country_in = 2131165402;
    public static int src_assets_country_iq = 2131165403;
    public static int src_assets_country_it = 2131165404;
    public static int src_assets_country_jm = 2131165405;
    public static int src_assets_country_jo = 2131165406;
    public static int src_assets_country_jp = 2131165407;
    public static int src_assets_country_kh = 2131165408;
    public static int src_assets_country_kr = 2131165409;
    public static int src_assets_country_kw = 2131165410;
    public static int src_assets_country_lt = 2131165411;
    public static int src_assets_country_lu = 2131165412;
    public static int src_assets_country_mm = 2131165413;
    public static int src_assets_country_mo = 2131165414;
    public static int src_assets_country_mu = 2131165415;
    public static int src_assets_country_mx = 2131165416;
    public static int src_assets_country_my = 2131165417;
    public static int src_assets_country_ng = 2131165418;
    public static int src_assets_country_nl = 2131165419;
    public static int src_assets_country_no = 2131165420;
    public static int src_assets_country_np = 2131165421;
    public static int src_assets_country_nz = 2131165422;
    public static int src_assets_country_om = 2131165423;
    public static int src_assets_country_pa = 2131165424;
    public static int src_assets_country_pe = 2131165425;
    public static int src_assets_country_ph = 2131165426;
    public static int src_assets_country_pk = 2131165427;
    public static int src_assets_country_pl = 2131165428;
    public static int src_assets_country_ro = 2131165429;
    public static int src_assets_country_rs = 2131165430;
    public static int src_assets_country_ru = 2131165431;
    public static int src_assets_country_sa = 2131165432;
    public static int src_assets_country_se = 2131165433;
    public static int src_assets_country_sg = 2131165434;
    public static int src_assets_country_th = 2131165435;
    public static int src_assets_country_to = 2131165436;
    public static int src_assets_country_tr = 2131165437;
    public static int src_assets_country_tw = 2131165438;
    public static int src_assets_country_tz = 2131165439;
    public static int src_assets_country_ua = 2131165440;
    public static int src_assets_country_ug = 2131165441;
    public static int src_assets_country_us = 2131165442;
    public static int src_assets_country_vn = 2131165443;
    public static int src_assets_country_za = 2131165444;
    public static int src_assets_images_alipay = 2131165445;
    public static int src_assets_images_android = 2131165446;
    public static int src_assets_images_angleright = 2131165447;
    public static int src_assets_images_appname = 2131165448;
    public static int src_assets_images_callback = 2131165449;
    public static int src_assets_images_delete = 2131165450;
    public static int src_assets_images_deposit = 2131165451;
    public static int src_assets_images_device = 2131165452;
    public static int src_assets_images_exclusive = 2131165453;
    public static int src_assets_images_gift = 2131165454;
    public static int src_assets_images_iphone = 2131165455;
    public static int src_assets_images_kaitong = 2131165456;
    public static int src_assets_images_liks = 2131165457;
    public static int src_assets_images_mac = 2131165458;
    public static int src_assets_images_rebate_copy_slices = 2131165459;
    public static int src_assets_images_selected2 = 2131165460;
    public static int src_assets_images_service_selected = 2131165461;
    public static int src_assets_images_settings = 2131165462;
    public static int src_assets_images_toright = 2131165463;
    public static int src_assets_images_traffic = 2131165464;
    public static int src_assets_images_update = 2131165465;
    public static int src_assets_images_vip = 2131165466;
    public static int src_assets_images_vip_banner = 2131165467;
    public static int src_assets_images_wallet = 2131165468;
    public static int src_assets_images_windows = 2131165469;
    public static int src_assets_images_xuanzhong = 2131165470;
    public static int src_assets_tabbar_primary_home = 2131165471;
    public static int src_assets_tabbar_primary_home_select = 2131165472;
    public static int src_assets_tabbar_primary_my = 2131165473;
    public static int src_assets_tabbar_primary_my_select = 2131165474;
    public static int src_assets_tabbar_primary_node = 2131165475;
    public static int src_assets_tabbar_primary_node_select = 2131165476;
  }
  public static final class integer {
    private integer(){}
    public static int react_native_dev_server_port = 2131296310;
  }
  public static final class mipmap {
    private mipmap(){}
    public static int ic_launcher = 2131492864;
    public static int ic_launcher_round = 2131492865;
  }
  public static final class string {
    private string(){}
    public static int app_name = 2131623965;
    public static int status_default = 2131624139;
    public static int status_started = 2131624140;
    public static int status_starting = 2131624141;
    public static int status_stopping = 2131624142;
    public static int stop = 2131624143;
  }
  public static final class style {
    private style(){}
    public static int AppTheme = 2131689482;
    public static int BootTheme = 2131689747;
  }
}
