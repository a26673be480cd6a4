/*
 * Creates and versions the local SQLite cache file sfacache.db through Android's SQLiteOpenHelper.
 * The constructor fixes the schema version at 2. On first open the framework calls onCreate, which
 * runs eleven CREATE TABLE statements built by the private builder methods. On a file stamped with
 * an older version it calls onUpgrade, which adds only the check-report and stock tables. Each
 * builder only returns its SQL as a string, and most log it first; nothing runs until the
 * statement is passed to execSQL. deleteDatabase removes the whole file through a caller's Context
 * rather than dropping tables.
 */
package com.dorlador.app.cachedatabase.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The helper opens no database in its constructor; the first getWritableDatabase or
 * getReadableDatabase call inherited from SQLiteOpenHelper opens the file, and that call is what
 * triggers onCreate or onUpgrade.
 */
public class SfaDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Public so deleteDatabase and outside code name the same file; a different name here would
     * make the helper open a new, empty file instead of the existing cache.
     */
    public static final String DATABASE_NAME = "sfacache.db";
    /**
     * Kept from the constructor; deleteDatabase takes its own Context argument, whose name hides
     * this field inside that method.
     */
    private Context mContext;
    private static final String TAG = "SfaDatabaseHelper";

    /**
     * Passes a null cursor factory, so queries use the default cursor, and version 2. The
     * framework compares that number with the version stored in the file to choose between
     * onCreate, onUpgrade or neither. If it is raised, onUpgrade's branch for version 2 no longer
     * matches, and existing files get nothing new.
     */
    public SfaDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 2);
        mContext = context;
    }

    /**
     * Runs only when the file has no stored version, that is on a fresh install or after
     * deleteDatabase. SQLiteOpenHelper wraps this call in a transaction, so if any statement
     * throws, no table is kept, the version is not written, and the next open tries again. Most
     * statements use plain CREATE TABLE, which would fail on an existing table; that cannot happen
     * here because the file is new.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(create_storerack()); // 创建产品货架表
        db.execSQL(create_storepromoterTable()); // 创建促销员表
        db.execSQL(create_secondaryDisplay());
        db.execSQL(create_infoCollection());
        db.execSQL(create_feedBack());
        db.execSQL(create_price());
        db.execSQL(create_PlanActivityTable());
        db.execSQL(CREATE_USERINFO()); // 创建账户信息表 （登录）
        db.execSQL(create_CityTable()); // 创建 城市 省份 表
        // onUpgrade runs these same two builders. Both use CREATE TABLE IF NOT EXISTS, so running
        // them on a file that already has the tables does nothing instead of throwing.
        db.execSQL(CREATE_checkreport());//创建走访反馈上传表
        db.execSQL(create_stock());//创建缺货上传表

    }

    /**
     * 创建价格表
     *
     * @return
     */
    private String create_price() {
        // Builds PriceUpdate with PhotosId, six photo-string slots (Photos1 to Photos6),
        // CacheTicket and a lowercase price column. The key is spelled _ID here; SQLite matches
        // column names without regard to case, so queries written with _id still find it. As in
        // every table in this class, varchar(n) sets no length cap in SQLite: the column gets TEXT
        // affinity and a longer string is stored whole.
        String CREATE_PRICE_UPDATE_SQL = "create table PriceUpdate"
                + "("
                + "_ID integer primary key autoincrement,"  //自增列
                + "OpenId varchar(20),"//公司编号，抓取状态下是该手机的mac地址
                + "TaskPlanId varchar(20),"//协访任务Id
                + "StoreId varchar(20),"//门店Id
                + "BrandId varchar(20),"//品牌级产品的Id
                + "IsAnomaly varchar(20),"//“是/否”异常
                + "Remark  varchar(20),"//备注
                + "PhotosId varchar(20),"//图片Id,问号间用”,“分隔
                + "Photos1 varchar(20),"//所有 Photo_string_List的合集，拼接为一个数组，后续解析
                + "Photos2 varchar(20),"
                + "Photos3 varchar(20),"
                + "Photos4 varchar(20),"
                + "Photos5 varchar(20),"
                + "Photos6 varchar(20),"
                + "CacheTicket varchar(20),"//控制抓取唯一标识。
                + "price varchar(20)" //价格
                + ")";
        Log.i(TAG, "create_Price()...." + CREATE_PRICE_UPDATE_SQL);
        return CREATE_PRICE_UPDATE_SQL;
    }

    /**
     * 创建缺货表
     *
     * @return
     */
    private String create_stock() {
        // Uses IF NOT EXISTS because it runs from both onCreate and onUpgrade; the empty string
        // literal adds nothing to the statement. Each row holds Account, StoreId, SubBrandId and
        // the out-of-stock details as one string. The table has no UNIQUE constraint, so two
        // inserts for the same store and sub-brand yield two rows.
        String CREATE_STOCK_SQL = "create table if not exists StockTable" +
                "" +
                "(_id integer primary key autoincrement, " +
                "Account varchar(20)," +//账户
                "StoreId varchar(20)," +//门店Id
                "SubBrandId varchar(20)," +//子品牌Id
                "StoreOutOfStocksString varchar(20)) ";//缺货信息
        Log.e(TAG, "create_stock()..." + CREATE_STOCK_SQL);
        return CREATE_STOCK_SQL;
    }


    /**
     * 创建分类表
     *
     * @return
     */
    private String create_category() {
        // Builds the DDL for a category table that holds a category number and a name in each row.
        String CREATE_CATEGORY_SQL = "create table category(_id integer primary key autoincrement," +
                " No varchar(20)," +//分类编号
                "Name varchar(20))";//分类名称
        Log.i(TAG, "create_category()..." + CREATE_CATEGORY_SQL);
        return CREATE_CATEGORY_SQL;
    }

    /**
     * 删除缓存数据库
     *
     * @param mContext
     * @return
     */
    public boolean deleteDatabase(Context mContext) {
        // Uses the passed Context, not the stored field, and returns Context.deleteDatabase's
        // result: true when sfacache.db was removed, false when no such file existed or it could
        // not be deleted. Every cached row goes with the file, and a later open that creates the
        // file again runs onCreate with empty tables.
        return mContext.deleteDatabase(DATABASE_NAME);
    }

    /**
     * 创建产品货架表
     */
    private String create_storerack() {
        // Builds StoreRackUpdate with store, category and task-plan IDs, the rack data as one
        // string in StoreRacksString, then PhotosId and six photo-string slots. CacheTicket here
        // is varchar(40) against varchar(20) in PriceUpdate, which changes nothing in how SQLite
        // stores it.
        String STOREANDREFRESH_SQL = "create table StoreRackUpdate" +
                "(" +
                "_id integer primary key autoincrement, " +
                "OpenId varchar(20)," +//公司编号，抓取状态下是该手机的mac地址
                "TaskPlanId varchar(20)," +//协访任务Id
                "StoreId varchar(20)," +//门店Id
                "CategoryNo varchar(20)," +//品类编号
                "StoreRacksString varchar(20)," +//string
                "PhotosId  varchar(20)," +//::图片id,问号间用”,“分隔
                "Photos1  varchar(20)," +//所有 string列表的合集，拼接为一个数组，后续解析
                "Photos2 varchar(20)," +
                "Photos3 varchar(20)," +
                "Photos4 varchar(20)," +
                "Photos5  varchar(20)," +
                "Photos6  varchar(20)," + //Photo_string_List的合集，拼接为一个数组，后续解析
                "CacheTicket varchar(40)" + //控制抓取唯一标识。
                ")";
        Log.i(TAG, "create_category()..." + STOREANDREFRESH_SQL);
        return STOREANDREFRESH_SQL;
    }

    /**
     * 创建促销表
     */
    private String create_storepromoterTable() {
        // Same layout as StoreRackUpdate, column for column, with StorePromotersString in place of
        // StoreRacksString.
        String STOREPROMOTERTABLE_SQL = "create table StorePromoterUpdate" +
                "(" +
                "_id integer primary key autoincrement, " +
                "OpenId varchar(20)," +//公司编号，抓取状态下是该手机的mac地址
                "TaskPlanId varchar(20)," +//协访任务Id
                "StoreId varchar(20)," +//门店Id
                "CategoryNo varchar(20)," +//品类编号
                "StorePromotersString varchar(20)," +//string
                "PhotosId  varchar(20)," +//::图片id,问号间用”,“分隔
                "Photos1  varchar(20)," +//所有 string列表的合集，拼接为一个数组，后续解析
                "Photos2 varchar(20)," +
                "Photos3 varchar(20)," +
                "Photos4 varchar(20)," +
                "Photos5  varchar(20)," +
                "Photos6  varchar(20)," +//Photo_string_List的合集，拼接为一个数组，后续解析
                "CacheTicket varchar(40)" +//控制抓取唯一标识。
                ")";
        Log.i(TAG, "create_storepromoterTable()..." + STOREPROMOTERTABLE_SQL);
        return STOREPROMOTERTABLE_SQL;
    }

    /**
     * 创建陈列表
     */
    private String create_secondaryDisplay() {
        // Builds SecondDisUpdate with two parallel groups of six option columns, Store* and
        // MyStore*. Six photo-list columns follow, then six matching photo-ID columns in the same
        // order: ImageTG, OrdinaryTG, EndShelf, Promotion, Package, Others. The ID columns are
        // declared varchar(8), but SQLite keeps a comma-separated ID list of any length there.
        String SECONDARYDISPLAY_SQL = "create table SecondDisUpdate" +
                "(" +
                "_id integer primary key autoincrement, " +
                "OpenId varchar(20)," +//公司编号，抓取状态下是该手机的mac地址
                "TaskPlanId varchar(20)," +//协访任务Id
                "StoreId varchar(20)," +//门店Id
                "CategoryNo varchar(20)," +//品类编号
                "StoreImageTG varchar(20)," +//形象陈列是/否
                "StoreOrdinaryTG varchar(20)," +//堆码陈列 选项
                "StorePromotion varchar(20)," +//货架陈列 选项
                "StorePackage varchar(20)," +//包装陈列 选项
                "StoreOthers varchar(20)," +//其他 选项
                "StoreEndShelf  varchar(20)," +//端架陈列 选项
                "MyStoreImageTG  varchar(20)," +//靠墙陈列 选项
                "MyStoreOrdinaryTG varchar(20)," +//地堆陈列 选项
                "MyStorePromotion varchar(20)," +//货架陈列 选项
                "MyStorePackage  varchar(20)," +//包装陈列 选项
                "MyStoreOthers  varchar(20)," +//其他 选项
                "MyStoreEndShelf varchar(20)," +//端架陈列 选项
                "ImageTGPhotos varchar(20)," +//靠墙陈列获取的图片集合图片内部用","分隔
                "OrdinaryTGPhotos varchar(20)," +//地堆堆码获取的图片集合图片内部用","分隔
                "EndShelfPhotos varchar(20)," +//端架陈列获取的图片集合图片内部用","分隔
                "PromotionPhotos varchar(20)," +//货架陈列获取的图片集合图片内部用","分隔
                "PackagePhotos  varchar(20)," +//包装陈列获取的图片集合图片内部用","分隔
                "OthersPhotos  varchar(20)," +//其他获取的图片集合图片内部用","分隔

                "ImageTGPhotosId varchar(8)," +//靠墙陈列图片Id，图片内部用","分隔
                "OrdinaryTGPhotosId varchar(8)," +//地堆堆码图片Id，图片内部用","分隔
                "EndShelfPhotosId varchar(8)," +//端架陈列图片Id，图片内部用","分隔
                "PromotionPhotosId varchar(8)," +//货架陈列图片Id，用","分隔
                "PackagePhotosId varchar(8)," +//包装陈列图片Id，用","分隔
                "OthersPhotosId varchar(8)," +//其他陈列图片Id，用","分隔

                "CacheTicket varchar(40)" + //控制抓取唯一标识。
                ")";
        Log.i(TAG, "create_secondaryDisplay()..." + SECONDARYDISPLAY_SQL);
        return SECONDARYDISPLAY_SQL;
    }

    /**
     * 创建 信息收集 表
     **/
    private String create_infoCollection() {
        // Builds InfoCollection with task plan, store, brand and promotional-activity IDs and six
        // photo-string slots. PhotosId comes after the slots here but before them in PriceUpdate,
        // which matters only to code that reads columns by position.
        String INFOCOLLECTION_SQL = "create table InfoCollection" +
                "(" +
                "_id integer primary key autoincrement, " +
                "OpenId varchar(20)," +//公司编号，抓取状态下是该手机的mac地址
                "TaskPlanId varchar(20)," +//协访任务Id
                "StoreId varchar(20)," +//门店Id
                "BrandId varchar(20)," +//品牌级产品的Id
                "PromotionalActivityId varchar(20)," +//促销活动Id
                "Photos1  varchar(20)," +//所有 string列表的合集，拼接为一个数组，后续解析
                "Photos2 varchar(20)," +
                "Photos3 varchar(20)," +
                "Photos4 varchar(20)," +
                "Photos5  varchar(20)," +
                "Photos6  varchar(20)," +// Photo_string_List的合集，拼接为一个数组，后续解析
                "PhotosId  varchar(20)," +// 图片id,问号间用”,“分隔
                "CacheTicket varchar(40)" +//控制抓取唯一标识。
                ")";
        Log.i(TAG, "create_storepromoterTable()..." + INFOCOLLECTION_SQL);
        return INFOCOLLECTION_SQL;
    }

    /**
     * 创建反馈表
     */

    private String create_feedBack() {
        // Unlike the photo tables above, FeedbackUpdate links to a VisitPlanId instead of a
        // TaskPlanId. It keeps all photo paths in the single PhotoPaths column, with no numbered
        // slots.
        String FEEDBACKTABLE_SQL = "create table FeedbackUpdate" +
                "(" +
                "_id integer primary key autoincrement, " +
                "OpenId varchar(20)," +//公司编号，抓取状态下是该手机的mac地址
                "Description varchar(20)," +//异常描述
                "VisitPlanId varchar(20)," +//协访任务Id
                "PhotoPaths  varchar(20)," +// photo_site_list
                "PhotosId  varchar(20)," +
                "CacheTicket varchar(40)" + //控制抓取唯一标识。
                ")";
        Log.i(TAG, "create_feedBack()..." + FEEDBACKTABLE_SQL);
        return FEEDBACKTABLE_SQL;
    }

    /**
     * 创建计划活动表
     *
     * @return
     */
    private String create_PlanActivityTable() {
        // Builds PlanActivityDetail with four photo categories, TG, Gift, Cargo and POP, each a
        // photo column followed by its ID column. The options string is declared varchar(40), a
        // length SQLite ignores as elsewhere.
        String PLANACTIVITY_SQL = "create table PlanActivityDetail" +
                "(" +
                "_id integer primary key autoincrement, " +
                "OpenId varchar(20)," +//公司编号，抓取状态下是该手机的mac地址
                "StorePlanActivityId varchar(20)," +//门店计划活动Id
                "PlanActivityOptionsString varchar(40)," +//string
                "TGPhotos varchar(20)," +//形象陈列 的图片
                "TGPhotosId  varchar(20)," +
                "GiftPhotos varchar(20)," +//赠品摆放的照片
                "GiftPhotosId varchar(20)," +
                "CargoPhotos varchar(20)," +//货架陈列
                "CargoPhotosId  varchar(20)," +
                "POPPhotos  varchar(20)," +//POP张贴的照片
                "POPPhotosId  varchar(20)," +
                "CacheTicket varchar(40)" +//控制抓取唯一标识。
                ")";
        Log.i(TAG, "create_PlanActivityTable()..." + PLANACTIVITY_SQL);
        return PLANACTIVITY_SQL;
    }

    /**
     * 升级数据库 在升级的时候会执行onUpgrade(SQLiteDatabase db,int oldversion,int newVersion)
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.e(TAG, "onUpgrade: oldVersion=" + oldVersion);
        Log.e(TAG, "onUpgrade: newVersion=" + newVersion);
        // The framework calls this only when the stored version is below the constructor's 2, so
        // newVersion is always 2, this branch always runs, and oldVersion is only logged. For
        // example, a file at version 1 gets CheckreportTable and StockTable added while its other
        // tables and rows stay as they were. The framework then stamps it as version 2.
        if (newVersion == 2) {
            sqLiteDatabase.execSQL(CREATE_checkreport());
            sqLiteDatabase.execSQL(create_stock());//创建缺货上传表
        }
    }

    /**
     * 创建用户表
     *
     * @return
     */
    private String CREATE_USERINFO() {
        // Builds userinfo with an _ID key and text account and password columns. Like
        // CREATE_checkreport and create_CityTable, it returns the SQL without logging it.
        String SQL_CREATE_USER = "create table userinfo"
                + "(_ID integer primary key autoincrement, account varchar(20), password varchar(20))";
        return SQL_CREATE_USER;
    }

    /**
     * 走访反馈上传
     *
     * @return
     */
    private String CREATE_checkreport() {
        // The leading space before create makes no difference to SQLite. IF NOT EXISTS lets
        // onUpgrade run it on a file that may already have the table. The columns share names with
        // CheckreportUpdateModel's fields, plus Account.
        String CHECKREPORT_CREATE_SQL = " create table if not exists CheckreportTable(_id integer primary key autoincrement, Account varchar(20), StoreId varchar(20), TaskPlanId varchar(20), FeedBackDetailString varchar(20))";
        return CHECKREPORT_CREATE_SQL;
    }

    /**
     * 创建 城市 省份 表
     *
     * @return
     */
    private String create_CityTable() {
        // Each city row carries its ProvinceId, so provinces are found by grouping or filtering
        // cities; this schema has no separate province table.
        String CITY_CREATE_SQL = "create table CityTable(_id integer primary key autoincrement," +
                " CityId varchar(20)," +
                "CityName varchar(20)," +
                "ProvinceId varchar(20))";
        return CITY_CREATE_SQL;
    }
}
