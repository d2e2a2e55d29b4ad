/*
 * Builds per-province registration and payment statistics, one list per day. findByFilter walks
 * the days that DateUtils returns and calls todayMobileAnalysis for each one. That method loads
 * the provinces through findProvinces and seeds one MobileAnalysis per province. It then runs four
 * grouped queries over the day's half-open window: registrations, distinct IPs, distinct machine
 * serials and payments. Each result row's count is copied onto the province with the matching ID.
 * The filter's type switches to RegPlat=1 rows and the union_game_pay table, and its field and
 * order choose the final sort.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.entity.payment.MobileAnalysis;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.compare.manalysis.PayfeeComparator;
import com.k3k.unplat.utils.compare.manalysis.PaynumComparator;
import com.k3k.unplat.utils.compare.manalysis.RegIPUniqueComparator;
import com.k3k.unplat.utils.compare.manalysis.RegMSUniqueComparator;
import com.k3k.unplat.utils.compare.manalysis.RegTotalComparator;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Mobile Analysis Dao
 */
@Repository
public class MobileAnalysisDao {
    private static final Log LOGGER = LogFactory.getLog(MobileAnalysisDao.class);
    @Resource
    private JdbcTemplate jdbcTemplate;
    /**
     * Parses and formats day strings as yyyy-MM-dd; both bounds of the day window in
     * todayMobileAnalysis come from it.
     */
    private DateFormat df = new SharedDateFormat("yyyy-MM-dd");

    /**
     * per-province statistics for each day in the filter's date range
     */
    public Map<String, List<MobileAnalysis>> findByFilter(MobileAnalysis filter) {
        Date begin = new Date();
        Map<String, List<MobileAnalysis>> ret = new LinkedHashMap<String, List<MobileAnalysis>>();
        // DateUtils.getDates is asked for the days in ascending order, and the LinkedHashMap keeps
        // that order, so iterating the result follows the calendar. Each day reruns every query in
        // todayMobileAnalysis, including the province lookup.
        List<String> dateArr = DateUtils.getDates(filter.getSdate(), filter.getEdate(), "asc");
        for (String dateid : dateArr) {
            ret.put(dateid, todayMobileAnalysis(dateid, filter));
        }
        Date end = new Date();
        LOGGER.info(new StringBuilder("elapsed time : ").append(end.getTime() - begin.getTime()).append(" ms.").toString());
        return ret;
    }

    /**
     * find all provinces
     */
    public List<String[]> findProvinces() {
        // Each row becomes {ID as a decimal string, Province name}. The string ID is the key
        // todayMobileAnalysis matches query rows against, so a row is matched only when its
        // RegProvinceID text equals this ID text.
        return jdbcTemplate.query(SQL_PROVINCE_FIND_ALL, new RowMapper<String[]>() {
            public String[] mapRow(ResultSet rs, int rowNum) throws SQLException {
                return new String[] { String.valueOf(rs.getInt("ID")), rs.getString("Province") };
            }
        });
    }

    /**
     * per-province statistics for one day
     */
    public List<MobileAnalysis> todayMobileAnalysis(String dateid, MobileAnalysis filter) {
        //初始化对象，赋值省份ID 并加入到 map 并对MobileAnalysis 属性赋值
        Date begin = new Date();
        List<MobileAnalysis> mobileAnalysisList = new ArrayList<MobileAnalysis>();
        List<String[]> provList = findProvinces();
        // Provinces arrive ordered by ID and the LinkedHashMap keeps that order, which is the list
        // order when no sort field is given. A province with no row in a query keeps whatever
        // value the new MobileAnalysis holds for that statistic.
        Map<String, MobileAnalysis> map = new LinkedHashMap<String, MobileAnalysis>();
        for (String[] p : provList) {
            MobileAnalysis e = new MobileAnalysis();
            e.setProvinceid(Integer.parseInt(p[0]));
            e.setProvinceName(p[1]);
            map.put(p[0], e);
        }
        Calendar instance = Calendar.getInstance();
        try {
            // The window is [dateid, dateid + 1 day): for a day D the queries test the time column
            // >= D and < D+1. If dateid fails to parse, the error is only logged and the calendar
            // keeps the current time without the added day, so nextDay becomes today's date.
            instance.setTime(df.parse(dateid));
            instance.add(Calendar.DAY_OF_MONTH, 1);
        } catch (ParseException e) {
            LOGGER.error(e.getMessage(), e);
        }
        String nextDay = df.format(instance.getTime());
        LOGGER.info(new StringBuilder("nextDay>>>").append(nextDay).toString());
        StringBuilder buffCon = new StringBuilder();
        StringBuilder buffPay = new StringBuilder();
        // bound values for the placeholders in buffCon / buffPay, same order in both
        List<Object> params = new ArrayList<Object>();
        // Each non-blank union filter adds one placeholder to both condition builders and one
        // value to params. The column names follow each table: UnionID and ChindUnionID for
        // registrations, unionid and childunionid for mbpaylist.
        if (StringUtils.isNotBlank(filter.getUnionId())) {
            buffCon.append(" and UnionID=?");
            buffPay.append(" and unionid=?");
            params.add(filter.getUnionId());
        }
        if (StringUtils.isNotBlank(filter.getChildUnionId())) {
            buffCon.append(" and ChindUnionID=?");
            buffPay.append(" and childunionid=?");
            params.add(filter.getChildUnionId());
        }
        // bound values for each query: the day range first, then the filter values
        List<Object> queryParams = new ArrayList<Object>();
        // Example: unionId "U" with no child union gives [dateid, nextDay, "U"], which binds to
        // RegTimer>=? and RegTimer<? and UnionID=?. All four queries bind this same array.
        queryParams.add(dateid);
        queryParams.add(nextDay);
        queryParams.addAll(params);

        //累计注册
        String totalRegSql = new StringBuilder("SELECT COUNT(*) AS Numb,RegProvinceID ")
                .append("FROM qp_accounts.reg_accounts_info WHERE RegTimer>=? and RegTimer<?")
                .append(buffCon.toString()).append(" and RegPlat>1 GROUP BY RegProvinceID").toString();
        // Type "1" counts RegPlat=1 rows instead of RegPlat>1. The RegPlat test moves before the
        // filter conditions, but it has no placeholder, so the binding order is unchanged.
        if ("1".equals(filter.getType())) {
            totalRegSql = new StringBuilder("SELECT COUNT(*) AS Numb,RegProvinceID ")
                    .append("FROM qp_accounts.reg_accounts_info WHERE RegTimer>=? and RegTimer<? and RegPlat=1  ")
                    .append(buffCon.toString())
                    .append(" GROUP BY RegProvinceID").toString();
        }
        LOGGER.info(new StringBuilder("totalRegSql=").append(totalRegSql).toString());
        List<String[]> totals = jdbcTemplate.query(totalRegSql, queryParams.toArray(), new RowMapper<String[]>() {
            @Override
            public String[] mapRow(ResultSet rs, int rowNum) throws SQLException {
                return new String[] { rs.getString("RegProvinceID"), rs.getString("Numb") };
            }
        });
        // Numb is read as a string and parsed, and rows whose RegProvinceID matches no province
        // key are dropped.
        for (int i = 0; i < totals.size(); i++) {
            String[] r = totals.get(i);
            MobileAnalysis analysis = map.get(r[0]);
            if (analysis == null) {
                continue;
            }
            analysis.setRegtotalnum(Integer.parseInt(r[1]));
        }
        //注册IP 独立数
        String ipUniqueRegSql = new StringBuilder("SELECT COUNT(*) AS Numb,RegProvinceID FROM (SELECT RegProvinceID ")
                .append("FROM (SELECT * from qp_accounts.reg_accounts_info  WHERE RegTimer>=? and RegTimer<?")
                .append(buffCon.toString()).append(" and RegPlat>1  GROUP by RegIP)x )m GROUP BY RegProvinceID").toString();
        if ("1".equals(filter.getType())) {
            ipUniqueRegSql = new StringBuilder("SELECT COUNT(*) AS Numb,RegProvinceID FROM (SELECT RegProvinceID ")
                    .append("FROM (SELECT * from qp_accounts.reg_accounts_info  WHERE RegTimer>=? and RegTimer<?")
                    .append(buffCon.toString()).append(" and RegPlat=1  GROUP by RegIP)x )m GROUP BY RegProvinceID").toString();
        }
        // The inner query keeps one row per distinct RegIP in the window, and the outer query
        // counts those rows per RegProvinceID. Each province therefore gets its number of distinct
        // registering IPs.
        List<String[]> ipuniques = jdbcTemplate.query(ipUniqueRegSql, queryParams.toArray(), new RowMapper<String[]>() {
            @Override
            public String[] mapRow(ResultSet rs, int rowNum) throws SQLException {
                return new String[] { rs.getString("RegProvinceID"), rs.getString("Numb") };
            }
        });
        for (int i = 0; i < ipuniques.size(); i++) {
            String[] r = ipuniques.get(i);
            MobileAnalysis analysis = map.get(r[0]);
            if (analysis == null) {
                continue;
            }
            analysis.setRegipuniquenum(Integer.parseInt(r[1]));
        }
        //注册机器码 独立数
        String msUniqueRegSql = new StringBuilder("SELECT COUNT(*) AS Numb,RegProvinceID FROM (SELECT RegProvinceID ")
                .append("FROM (SELECT * from qp_accounts.reg_accounts_info WHERE RegTimer>=? and RegTimer<?")
                .append(buffCon.toString()).append(" and RegPlat>1 GROUP by MachineSerial)x ) m GROUP BY RegProvinceID").toString();
        if ("1".equals(filter.getType())) {
            msUniqueRegSql = new StringBuilder("SELECT COUNT(*) AS Numb,RegProvinceID FROM (SELECT RegProvinceID ")
                    .append("FROM (SELECT * from qp_accounts.reg_accounts_info WHERE  RegTimer>=? and RegTimer<?")
                    .append(buffCon.toString()).append(" and RegPlat=1  GROUP by MachineSerial)x ) m GROUP BY RegProvinceID").toString();
        }
        // Same shape as the IP count but grouped by MachineSerial, giving the number of distinct
        // machine serials per province.
        List<String[]> msuniques = jdbcTemplate.query(msUniqueRegSql, queryParams.toArray(), new RowMapper<String[]>() {
            @Override
            public String[] mapRow(ResultSet rs, int rowNum) throws SQLException {
                return new String[] { rs.getString("RegProvinceID"), rs.getString("Numb") };
            }
        });
        for (int i = 0; i < msuniques.size(); i++) {
            String[] r = msuniques.get(i);
            MobileAnalysis analysis = map.get(r[0]);
            if (analysis == null) {
                continue;
            }
            analysis.setRegmsuniquenum(Integer.parseInt(r[1]));
        }
        //充值
        String paySql = new StringBuilder("SELECT count(*) AS Numb, SUM(tpaymoney) AS Sums, RegProvinceID from ")
                .append("\t(SELECT tpaymoney,RegProvinceID FROM (select * from mb_appitfservice.mbpaylist where addtime>=? and addtime<?")
                .append(" AND issandbox=1 ").append(buffPay.toString()).append(") a ")
                .append("   left JOIN qp_accounts.reg_accounts_info b on a.userid=b.UserID)x GROUP BY RegProvinceID").toString();
        if ("1".equals(filter.getType())) {
            StringBuilder buffConPc = new StringBuilder();
            if (StringUtils.isNotBlank(filter.getUnionId())) {
                buffConPc.append(" and UNION_ID=?");
            }
            if (StringUtils.isNotBlank(filter.getChildUnionId())) {
                buffConPc.append(" and CHILD_UNION_ID=?");
            }
            // Type "1" reads union_game_pay instead, with no issandbox condition. It still binds
            // the same queryParams through buffConPc.
            paySql = new StringBuilder("SELECT count(*) AS Numb, SUM(PAY_MONEY) AS Sums, RegProvinceID from ")
                    .append("\t(SELECT PAY_MONEY,RegProvinceID FROM (select * from union_promote.union_game_pay where ADD_TIME>=? and ADD_TIME<?")
                    .append(buffConPc.toString()).append(") a ")
                    .append("   left JOIN qp_accounts.reg_accounts_info b on a.USER_ID=b.UserID)x GROUP BY RegProvinceID").toString();
        }
        LOGGER.info(new StringBuilder("paySql=").append(paySql).toString());
        // Payment rows are left-joined to registration info by user ID, so a payment whose user
        // has no registration row gets a NULL RegProvinceID. getInt returns 0 for SQL NULL, which
        // also applies to a NULL SUM.
        List<int[]> paynums = jdbcTemplate.query(paySql, queryParams.toArray(), new RowMapper<int[]>() {
            @Override
            public int[] mapRow(ResultSet rs, int rowNum) throws SQLException {
                return new int[] { rs.getInt("RegProvinceID"), rs.getInt("Numb"), rs.getInt("Sums") };
            }
        });
        for (int i = 0; i < paynums.size(); i++) {
            int[] r = paynums.get(i);
            LOGGER.info(new StringBuilder("[DateID] ").append(dateid).append(", [ProvinceID] ").append(r[0]).append(", [PayCount] ").append(r[1]).append(", [PayFee] ").append(r[2]).toString());
            String provinceId = String.valueOf(r[0]);
            // Province 0, which includes the NULL-province group, is skipped. Other IDs go through
            // the same string-key lookup as the registration counts, and unknown ones are dropped.
            if (!"0".equals(provinceId)) {
                LOGGER.info(new StringBuilder("provinceId>>>").append(provinceId).append("r[1]=").append(r[1]).append("r[2]=").append(r[2]).toString());
                MobileAnalysis analysis = map.get(provinceId);
                if (analysis == null) {
                    continue;
                }
                analysis.setPaynum(r[1]);
                analysis.setPayfee(r[2]);
            }
        }
        // 按排序字段排序
        Iterator<String> it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            MobileAnalysis m = map.get(key);
            mobileAnalysisList.add(m);
        }
        // A non-blank field picks the comparator: 1 RegTotalComparator, 2 RegIPUniqueComparator, 3
        // RegMSUniqueComparator, 4 PaynumComparator, 5 PayfeeComparator. Any other value keeps
        // province order. For any non-blank field, getOrder is then compared with "desc", so it
        // must be non-null, and "desc" reverses whatever order resulted.
        if (StringUtils.isNotBlank(filter.getField())) {
            if (filter.getField().equals("1")) {
                Collections.sort(mobileAnalysisList, new RegTotalComparator());
            } else if (filter.getField().equals("2")) {

                Collections.sort(mobileAnalysisList, new RegIPUniqueComparator());
            } else if (filter.getField().equals("3")) {
                Collections.sort(mobileAnalysisList, new RegMSUniqueComparator());
            } else if (filter.getField().equals("4")) {
                Collections.sort(mobileAnalysisList, new PaynumComparator());
            } else if (filter.getField().equals("5")) {
                Collections.sort(mobileAnalysisList, new PayfeeComparator());
            }
            if (filter.getOrder().equals("desc")) {
                Collections.reverse(mobileAnalysisList);
            }
        }
        Date end = new Date();
        System.out.println(new StringBuilder("elapsed time : ").append(end.getTime() - begin.getTime()).append(" ms.").toString());
        return mobileAnalysisList;
    }

    /**
     * for find all provinces
     */
    private static final String SQL_PROVINCE_FIND_ALL = "SELECT * FROM qp_accounts.provinces order by ID";

}
