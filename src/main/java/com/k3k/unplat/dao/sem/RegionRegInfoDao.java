/*
 * Builds registration counts and payment totals per region for a report, reading reg_accounts_info
 * and adding PC payments from union_game_pay and MB payments from mbpaylist, joined on the user
 * id. findPage serves one level at a time. With type 0 it lists every province and fills in counts
 * and money by province id in Java; otherwise it lists the cities of one province and merges money
 * by city name. regionList does the same merge in SQL, wrapping three grouped subqueries in one
 * outer join. Every query is built by appending optional union filters and a half-open date range,
 * with a bind list kept in step with the placeholders.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.dao.sem.rowmapper.ProvinceRowMapper;
import com.k3k.unplat.dao.sem.rowmapper.RegRowMapper;
import com.k3k.unplat.dao.sem.rowmapper.RegionRegCityPayRowMapper;
import com.k3k.unplat.dao.sem.rowmapper.RegionRegCityRowMapper;
import com.k3k.unplat.dao.sem.rowmapper.RegionRegInfoRowMapper;
import com.k3k.unplat.dao.sem.rowmapper.RegionRegProvincePowMapper;
import com.k3k.unplat.entity.sem.RegionRegInfo;
import com.k3k.unplat.utils.Page;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("unchecked")
public class RegionRegInfoDao {

    private final static Log LOGGER = LogFactory.getLog(RegionRegInfoDao.class);

    @Resource
    private JdbcTemplate jdbcTemplate;

    /*按省份查询省份注册数*/
    private final static String SQL_FIND_PROVINCE_REG_NUM = "select RegProvinceName,RegProvinceID,count(*) as num from qp_accounts.reg_accounts_info where 1=1  ";
    /*按选中的省份查询所有城市注册数*/
    private final static String SQL_FIND_CITY_REG_NUM = "select RegCityName,count(*) as num from qp_accounts.reg_accounts_info where 1=1 ";
    /*按省份查询PC支付总额*/
    private final static String SQL_GET_PROVINCE_PAY_PC_ALL = "select a.RegProvinceName,a.RegProvinceID,IFNULL(sum(c.PAY_MONEY),0) as money from qp_accounts.reg_accounts_info a LEFT JOIN union_promote.union_game_pay c ON a.UserID = c.USER_ID WHERE 1=1  ";
    /*按省份查询MB支付总额*/
    private final static String SQL_GET_PROVINCE_PAY_MB_ALL = "select  a.RegProvinceName,a.RegProvinceID,IFNULL(sum(b.tpaymoney),0) as money from qp_accounts.reg_accounts_info a LEFT JOIN mb_appitfservice.mbpaylist b ON a.UserID = b.userid WHERE 1=1 ";
    /**
     * Per-city PC pay sums, driven from the pay table, so a payment whose user has no registration
     * row still appears, under a null city and province; findPage and regionList append filters
     * and a GROUP BY city to it.
     */
    private static final String SQL_GET_PROVINCE_PAY_PC = "select b.RegCityName as city, b.RegProvinceName as province, IFNULL(sum(a.PAY_MONEY),0) as money from union_promote.union_game_pay a LEFT JOIN qp_accounts.reg_accounts_info b ON b.UserID = a.USER_ID WHERE 1=1";
    /**
     * Selects the same aliases money, province and city as the PC query but in another order;
     * regionList joins on the alias city.
     */
    private static final String SQL_GET_PROVINCE_PAY_MB = "select IFNULL(sum(a.tpaymoney),0) as money ,b.RegProvinceName as province ,b.RegCityName as city from mb_appitfservice.mbpaylist a LEFT JOIN qp_accounts.reg_accounts_info b ON b.UserID = a.userid where 1=1 ";
    /**
     * Source of the province rows in the type 0 view, so every province in this table appears in
     * the result even without registrations or payments.
     */
    private final static String SQL_FIND_ALL_PROVINCE = "select * from qp_accounts.provinces  ";
    /**
     * Inner registration subquery of regionList; it carries the province name and id so the outer
     * query can order by RegProvinceID.
     */
    private final static String SQL_FIND_REG_NUM = "select RegProvinceName,RegProvinceID,RegCityName,count(*) as num from qp_accounts.reg_accounts_info where 1=1 ";
    /*PC查询指定省份，城市支付信息*/
    private static final String SQL_FIND_PCPAY_NUM = "select b.RegCityName as city, b.RegProvinceName as province, IFNULL(sum(a.PAY_MONEY),0) as money from union_promote.union_game_pay a LEFT JOIN qp_accounts.reg_accounts_info b ON b.UserID = a.USER_ID WHERE 1=1 ";
    /*MB查询指定省份，城市支付信息*/
    private static final String SQL_FIND_MBPAY_NUM = "select IFNULL(sum(a.tpaymoney),0) as money ,b.RegProvinceName as province ,b.RegCityName as city from mb_appitfservice.mbpaylist a LEFT JOIN qp_accounts.reg_accounts_info b ON b.UserID = a.userid where 1=1 ";

    private final static String SQL_REGION_INFO = "select RegProvinceName,RegCityName,count(*) as num from qp_accounts.reg_accounts_info where 1=1 ";

    /**
     * Fills the page with either province rows or the city rows of one province, depending on the
     * filter type. All rows come back from single queries, so the total row count is just the size
     * of the returned list. On any exception the error is logged and the same page object is
     * returned, so callers never see the exception.
     */
    public Page<RegionRegInfo> findPage(Page<RegionRegInfo> page, RegionRegInfo filter) {

        String sday = filter.getSdate();
        String eday = filter.getEdate();
        LOGGER.info("Start day: "+sday);
        LOGGER.info("End day: "+eday);
        try {
            // Type 0 selects the province view; any other value selects the city view for
            // filter.getProvinceid().
            if (filter.getType() == 0) {
                LOGGER.info("查询省份注册信息!");
                StringBuilder sql = new StringBuilder(SQL_FIND_PROVINCE_REG_NUM);
                StringBuilder sql_pcpay = new StringBuilder(SQL_GET_PROVINCE_PAY_PC_ALL);
                StringBuilder sql_mbpay = new StringBuilder(SQL_GET_PROVINCE_PAY_MB_ALL);
                StringBuilder sql_province = new StringBuilder(SQL_FIND_ALL_PROVINCE);
                // the three queries take the same parameters in the same order
                List<Object> args = new ArrayList<Object>();
                // A blank uid or child uid adds neither a condition nor an argument, which keeps
                // the placeholders and the bind list the same length.
                if (StringUtils.isNotBlank(filter.getUid())) {
                    sql.append(" and UnionID = ?");
                    // In this view the union filters apply to the registration alias a, so money
                    // is chosen by the union recorded on the paying user's registration.
                    sql_pcpay.append(" and a.UnionID = ?");
                    sql_mbpay.append(" and a.UnionID = ?");
                    args.add(filter.getUid());
                }
                if (StringUtils.isNotBlank(filter.getChilduid())) {
                    sql.append(" and ChindUnionID = ?");
                    sql_pcpay.append(" and a.ChindUnionID = ?");
                    sql_mbpay.append(" and a.ChindUnionID = ?");
                    args.add(filter.getChilduid());
                }
                // The range is half-open: a row at the start moment counts, one at the end moment
                // does not. Counts filter on RegTimer while pay sums filter on the payment time,
                // so money paid in the range counts whenever the user registered.
                sql.append(" and RegTimer >= ?");
                sql.append(" and RegTimer < ?" + " GROUP by RegProvinceName ORDER BY RegProvinceID");
                sql_pcpay.append(" and c.ADD_TIME >= ?");
                sql_pcpay.append(" and c.ADD_TIME < ?" + " GROUP by a.RegProvinceName ORDER BY a.RegProvinceID");
                sql_mbpay.append(" and b.addtime >= ?");
                sql_mbpay.append(" and b.addtime < ?" + " GROUP by a.RegProvinceName ORDER BY a.RegProvinceID");
                // Dates go in after the union ids because their placeholders are appended after
                // the union conditions in all three queries, giving the order uid, child uid,
                // start, end.
                args.add(sday);
                args.add(eday);
                LOGGER.info("RegSql :" + sql);
                LOGGER.info("pcPaySql :" + sql_pcpay);
                LOGGER.info("MbPaySQL :" + sql_mbpay);
                // Only the provinces query supplies the returned rows; the three grouped queries
                // supply values that are copied onto them.
                List<RegionRegInfo> result = jdbcTemplate.query(sql_province.toString(), new ProvinceRowMapper());
                List<RegionRegInfo> list = jdbcTemplate.query(sql.toString(), args.toArray(), new RegionRegProvincePowMapper());
                List<RegionRegInfo> pay_pc = jdbcTemplate.query(sql_pcpay.toString(), args.toArray(), new RegionRegInfoRowMapper());
                List<RegionRegInfo> pay_mb = jdbcTemplate.query(sql_mbpay.toString(), args.toArray(), new RegionRegInfoRowMapper());
                // For each province the first registration, PC and MB rows with the same province
                // id are used. A province with no matching row keeps the value its row mapper gave
                // it. Example: PC 120.0 and MB 30.5 give money 150.5.
                for (int i = 0; i < result.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getProvinceid() == result.get(i).getProvinceid()) {
                            result.get(i).setNum(list.get(j).getNum());
                            break;
                        }
                    }
                    for (int j = 0; j < pay_pc.size(); j++) {
                        if (pay_pc.get(j).getProvinceid() == result.get(i).getProvinceid()) {
                            result.get(i).setMoney(pay_pc.get(j).getMoney());
                            break;
                        }

                    }
                    // MB money is added to the value already set, so this loop has to run after
                    // the PC loop.
                    for (int j = 0; j < pay_mb.size(); j++) {
                        if (pay_mb.get(j).getProvinceid() == result.get(i).getProvinceid()) {
                            result.get(i).setMoney(pay_mb.get(j).getMoney() + result.get(i).getMoney());
                            break;
                        }
                    }
                }
                LOGGER.info("Province:" + list.size() + " Pay_PC:" + pay_pc.size() + " Pay_MB:" + pay_mb.size());
                LOGGER.info("Province Result Size: " + list.size());
                // The total is the province count, because every province row is returned.
                page.setTotalRows(result.size());
                page.setResults(result);
            } else {
                LOGGER.info("查询" + filter.getProvinceid() + "省城市注册信息!");
                StringBuilder sql = new StringBuilder(SQL_FIND_CITY_REG_NUM);
                StringBuilder pcPaySQl = new StringBuilder(SQL_GET_PROVINCE_PAY_PC);
                StringBuilder mbPaySQL = new StringBuilder(SQL_GET_PROVINCE_PAY_MB);
                // the three queries take the same parameters in the same order
                List<Object> args = new ArrayList<Object>();
                if (StringUtils.isNotBlank(filter.getUid())) {
                    sql.append(" and UnionID = ?");
                    // Unlike the province view, the pay queries here filter on the union columns
                    // of the pay tables themselves (alias a).
                    pcPaySQl.append(" and a.UNION_ID = ?");
                    mbPaySQL.append(" and a.unionid = ?");
                    args.add(filter.getUid());
                }
                if (StringUtils.isNotBlank(filter.getChilduid())) {
                    sql.append(" and ChindUnionID = ?");
                    pcPaySQl.append(" and a.CHILD_UNION_ID = ?");
                    mbPaySQL.append(" and a.childunionid = ?");
                    args.add(filter.getChilduid());
                }
                sql.append(" and RegProvinceID = ?");
                pcPaySQl.append(" and b.RegProvinceID = ?");
                mbPaySQL.append(" and b.RegProvinceID = ?");
                // The province argument sits between the union ids and the dates, matching where
                // its placeholder is appended. Example: with both uids blank, args is [provinceid,
                // sday, eday].
                args.add(filter.getProvinceid());
                sql.append(" and RegTimer >= ?");
                sql.append(" and RegTimer < ?");
                pcPaySQl.append(" and a.ADD_TIME >= ?");
                pcPaySQl.append(" and a.ADD_TIME < ?");
                mbPaySQL.append(" and a.addtime >= ?");
                mbPaySQL.append(" and a.addtime < ?");
                args.add(sday);
                args.add(eday);
                // Registration rows are sorted by count, largest first; the pay rows are left
                // unsorted because they are only searched.
                sql.append(" group by RegCityName order by num desc");
                pcPaySQl.append(" GROUP BY b.RegCityName");
                mbPaySQL.append(" GROUP BY b.RegCityName");
                LOGGER.info("City Reg SQL: " + sql);
                LOGGER.info("PC PAY SQL: " + pcPaySQl);
                LOGGER.info("MB PAY SQL: " + mbPaySQL);
                List<RegionRegInfo> results_ex = jdbcTemplate.query(sql.toString(), args.toArray(), new RegionRegCityRowMapper());
                List<RegionRegInfo> pay_pc = jdbcTemplate.query(pcPaySQl.toString(), args.toArray(), new RegionRegCityPayRowMapper());
                List<RegionRegInfo> pay_mb = jdbcTemplate.query(mbPaySQL.toString(), args.toArray(), new RegionRegCityPayRowMapper());
                // Payments are matched to registration rows by city name; a city with no PC or MB
                // row adds 0.0 for that side. A null city name matches pay rows whose city is
                // also null.
                for (int i = 0; i < results_ex.size(); i++) {
                    String city = results_ex.get(i).getName();
                    Double money_pc = 0.0,
                            money_mb = 0.0;
                    for (int j = 0; j < pay_pc.size(); j++) {
                        if (StringUtils.equals(city, pay_pc.get(j).getCity())) {
                            money_pc = pay_pc.get(j).getMoney();
                            break;
                        }
                    }
                    for (int l = 0; l < pay_mb.size(); l++) {
                        if (StringUtils.equals(city, pay_mb.get(l).getCity())) {
                            money_mb = pay_mb.get(l).getMoney();
                            break;
                        }
                    }
                    LOGGER.info(city + ":" + (money_pc + money_mb));
                    results_ex.get(i).setMoney(money_pc + money_mb);
                }
                page.setTotalRows(results_ex.size());
                page.setResults(results_ex);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        return page;
    }

    /**
     * Returns one row per registration city with its count, and its PC and MB money in the columns
     * pcmoney and mbmoney, from one SQL statement. No province restriction is applied, and query
     * exceptions propagate to the caller.
     */
    public List<RegionRegInfo> regionList(RegionRegInfo filter) {

        String sday = filter.getSdate();
        String eday = filter.getEdate();
        LOGGER.info("Start day: " + sday);
        LOGGER.info("End day: " + eday);
        StringBuilder regSql = new StringBuilder(SQL_FIND_REG_NUM);
        StringBuilder pcPaySQl = new StringBuilder(SQL_GET_PROVINCE_PAY_PC);
        StringBuilder mbPaySQL = new StringBuilder(SQL_GET_PROVINCE_PAY_MB);
        // the three subqueries take the same parameters in the same order
        List<Object> args = new ArrayList<Object>();
        if (StringUtils.isNotBlank(filter.getUid())) {
            regSql.append(" and UnionID = ?");
            pcPaySQl.append(" and a.UNION_ID = ?");
            mbPaySQL.append(" and a.unionid = ?");
            args.add(filter.getUid());
        }
        if (StringUtils.isNotBlank(filter.getChilduid())) {
            regSql.append(" and ChindUnionID = ?");
            pcPaySQl.append(" and a.CHILD_UNION_ID = ?");
            mbPaySQL.append(" and a.childunionid = ?");
            args.add(filter.getChilduid());
        }
        args.add(sday);
        args.add(eday);
        // Same half-open range as findPage: start included, end excluded.
        regSql.append(" and RegTimer >= ?");
        regSql.append(" and RegTimer < ?");
        regSql.append(" group by RegCityName ");
        pcPaySQl.append(" and a.ADD_TIME >= ?");
        pcPaySQl.append(" and a.ADD_TIME < ?");
        pcPaySQl.append(" GROUP BY b.RegCityName ");
        mbPaySQL.append(" and a.addtime >= ?");
        mbPaySQL.append(" and a.addtime < ?");
        mbPaySQL.append(" GROUP BY b.RegCityName");
        LOGGER.info("Reg SQL: " + regSql);
        LOGGER.info("PC PAY SQL: " + pcPaySQl);
        LOGGER.info("MB PAY SQL: " + mbPaySQL);
        // Subquery C drives the result. LEFT JOIN with IFNULL gives 0 money to a city missing from
        // D or E. The join key is the city name alone, so pay rows match by name across provinces.
        StringBuilder sql = new StringBuilder("SELECT C.* ,IFNULL(D.money,0) as pcmoney ,IFNULL(E.money,0) as mbmoney FROM ( ");
        sql.append(regSql.toString()).append(")C  LEFT JOIN (").append(pcPaySQl.toString()).append(")D ON C.RegCityName = D.city LEFT JOIN (").append(mbPaySQL.toString()).append(")E ON C.RegCityName = E.city ORDER BY C.RegProvinceID ");
        // Placeholders appear in the order C, D, E, and each subquery has the same conditions, so
        // the argument list is repeated three times. Example: uid set and child uid blank gives
        // args [uid, sday, eday] and nine bind values.
        List<Object> sqlArgs = new ArrayList<Object>();
        sqlArgs.addAll(args);
        sqlArgs.addAll(args);
        sqlArgs.addAll(args);
        LOGGER.info("Region SQL: " + sql.toString());
        List<RegionRegInfo> res = jdbcTemplate.query(sql.toString(), sqlArgs.toArray(), new RegRowMapper());
        LOGGER.info("Region Info Size:" + res.size());
        return res;
    }

}
