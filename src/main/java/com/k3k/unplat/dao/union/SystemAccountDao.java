/*
 * Reads and writes rows of union_promote.union_system_account through Spring JDBC, joining
 * union_system_config on UNION_ID so that loaded accounts also carry UNION_NAME. Every method
 * works off the single injected JdbcTemplate. Most wrap its DataSource in a fresh
 * NamedParameterJdbcTemplate per call so the :name placeholders in the SQL constants can be filled
 * from a map, while findMaxChildunid and batchUpdate use positional ? parameters directly. Rows
 * become SystemAccount objects through SystemAccountRowMapper, and single-row lookups return null
 * when nothing matches. getPage builds its WHERE clause from whichever filter fields are set and
 * fills the given Page with one slice plus the total count.
 */
package com.k3k.unplat.dao.union;

import com.k3k.unplat.dao.union.rowmapper.SystemAccountRowMapper;
import com.k3k.unplat.entity.union.SystemAccount;
import com.k3k.unplat.utils.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class SystemAccountDao {
    /**
     * The only shared state: each method either reads its DataSource or runs statements on it
     * directly, and nothing else is kept between calls.
     */
    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * Looked up by exact USERNAME; the left join keeps the account even when no config row has its
     * UNION_ID, in which case UNION_NAME comes back null.
     */
    private static final String SQL_SYSTEM_ACCOUNT_FIND_BY_USERNAME = "select a.*,b.UNION_NAME from union_promote.union_system_account a " +
            "left join union_promote.union_system_config b on a.UNION_ID = b.UNION_ID where a.USERNAME = :userName";

    private static final String SQL_SYSTEM_ACCOUNT_INSERT = "insert into union_promote.union_system_account (" +
            "PK_ID,USERNAME,PASSWORD,ACCOUNT_TYPE,UNION_ID,CHILD_UNION_ID,APPROVAL_STATUS,CHILD_UNION_NAME," +
            "CLIENT_URL,CUT,FK_ID,CUT_TYPE,IS_REGIST_PARTNER,CREATE_BY,CREATE_DATE) values (" +
            ":pkId,:userName,:password,:accountType,:unionId,:childUnionId,:approvalStatus,:childUnionName," +
            ":clientURL,:cut,:fkId,:cutType,:registPartner,:createBy,:createDate)";
    private static final String SQL_SYSTEM_ACCOUNT_UPDATE = "update union_promote.union_system_account set " +
            "USERNAME=:userName,PASSWORD=:password,ACCOUNT_TYPE=:accountType,UNION_ID=:unionId,CHILD_UNION_ID=:childUnionId," +
            "APPROVAL_STATUS=:approvalStatus,CHILD_UNION_NAME=:childUnionName,CLIENT_URL=:clientURL,CUT=:cut,FK_ID=:fkId," +
            "CUT_TYPE=:cutType,IS_REGIST_PARTNER=:registPartner,CREATE_BY=:createBy,CREATE_DATE=:createDate WHERE PK_ID=:pkId";
    /**
     * Same columns as the named update but with positional placeholders; the order here fixes the
     * order of the array built in batchUpdate, with PK_ID last.
     */
    private static final String SQL_SYSTEM_ACCOUNT_BATCH_UPDATE = "update union_promote.union_system_account set " +
            "USERNAME=?,PASSWORD=?,ACCOUNT_TYPE=?,UNION_ID=?,CHILD_UNION_ID=?," +
            "APPROVAL_STATUS=?,CHILD_UNION_NAME=?,CLIENT_URL=?,CUT=?,FK_ID=?," +
            "CUT_TYPE=?,IS_REGIST_PARTNER=?,CREATE_BY=?,CREATE_DATE=? WHERE PK_ID=?";
    /**
     * Base text for getPage: accounts of type 1 are always left out, and getPage appends further
     * AND conditions, an optional ORDER BY and a LIMIT to it.
     */
    private static final String SQL_SYSTEM_ACCOUNT_GET_PAGE = "SELECT a.*,b.UNION_NAME FROM union_promote.union_system_account a " +
            "left join union_promote.union_system_config b on a.UNION_ID = b.UNION_ID where a.ACCOUNT_TYPE <> 1 ";
    private static final String SQL_SYSTEM_ACCOUNT_FIND_BY_ID = "SELECT a.*,b.UNION_NAME FROM union_promote.union_system_account a " +
            "left join union_promote.union_system_config b on a.UNION_ID = b.UNION_ID where a.PK_ID = :pkId";
    private static final String SQL_SYSTEM_ACCOUNT_FIND_BY_UNIONID_STATUS = "SELECT a.*,b.UNION_NAME FROM union_promote.union_system_account a " +
            "left join union_promote.union_system_config b on a.UNION_ID = b.UNION_ID where a.UNION_ID = :unionId and a.APPROVAL_STATUS=:approveStatus ORDER BY a.CHILD_UNION_ID";
    private static final String SQL_SYSTEM_ACCOUNT_FIND_COUNT_BY_UNIONID = "SELECT count(*) FROM union_promote.union_system_account a where a.UNION_ID = :unionId";
    private static final String SQL_SYSTEM_ACCOUNT_FIND_BY_UNIONID_AND_ACCOUNTTYPE = "SELECT a.*,b.UNION_NAME FROM union_promote.union_system_account a " +
            "left join union_promote.union_system_config b on a.UNION_ID = b.UNION_ID where a.UNION_ID = :unionId and a.ACCOUNT_TYPE = :accountType";
    private static final String SQL_SYSTEM_ACCOUNT_FIND_COUNT_BY_UNIONID_AND_CHILDUNIONID = "SELECT count(*) FROM union_promote.union_system_account a where a.UNION_ID = :unionId and a.CHILD_UNION_ID=:childUnionId";
    private static final String SQL_SYSTEM_ACCOUNT_DELETE = "DELETE FROM union_promote.union_system_account where PK_ID = :pkId";
    private static final String SQL_SYSTEM_ACCOUNT_DELETE_BY_UNIONID = "DELETE FROM union_promote.union_system_account where UNION_ID = :unionId";
    private static final String SQL_SYSTEM_ACCOUNT_FIND_MAX_CHILDUNID_BY_UNID = "SELECT MAX(CHILD_UNION_ID) FROM union_promote.union_system_account where UNION_ID=?";

    /**
     * Returns the largest CHILD_UNION_ID stored for the union, read as an int through the
     * positional query.
     */
    public int findMaxChildunid(String unionId) {
        return jdbcTemplate.queryForInt(SQL_SYSTEM_ACCOUNT_FIND_MAX_CHILDUNID_BY_UNID, new Object[]{unionId});
    }

    /**
     * Looks up one account by PK_ID; queryForObject throws EmptyResultDataAccessException on zero
     * rows, which is turned into null here, while more than one row still ends in an exception.
     */
    public SystemAccount get(String id) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pkId", id);
        try {
            return namedParameterJdbcTemplate.queryForObject(SQL_SYSTEM_ACCOUNT_FIND_BY_ID, params, new SystemAccountRowMapper());
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * Lists the union's accounts with the given approval status, ordered by CHILD_UNION_ID; an
     * empty list, not null, comes back when none match.
     */
    public List<SystemAccount> findBy(String unionId, int approveStatus) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("unionId", unionId);
        params.put("approveStatus", approveStatus);
        return namedParameterJdbcTemplate.query(SQL_SYSTEM_ACCOUNT_FIND_BY_UNIONID_STATUS, params, new SystemAccountRowMapper());
    }

    /**
     * Counts all accounts of the union whatever their type or status; this overload returns a
     * number, while the overload taking an int status returns rows.
     */
    public int findBy(String unionId) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("unionId", unionId);
        return namedParameterJdbcTemplate.queryForInt(SQL_SYSTEM_ACCOUNT_FIND_COUNT_BY_UNIONID, params);
    }

    /**
     * Exact match on both UNION_ID and ACCOUNT_TYPE; no ordering is requested, so row order is
     * left to the database.
     */
    public List<SystemAccount> findByUnionIdAndAccountType(String unionId, int accountType) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("unionId", unionId);
        params.put("accountType", accountType);
        return namedParameterJdbcTemplate.query(SQL_SYSTEM_ACCOUNT_FIND_BY_UNIONID_AND_ACCOUNTTYPE, params, new SystemAccountRowMapper());
    }

    /**
     * Counts accounts with this union and child union pair, so a result above zero means the pair
     * already exists in the table.
     */
    public int findBy(String unionId, String childUnionId) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("unionId", unionId);
        params.put("childUnionId", childUnionId);
        return namedParameterJdbcTemplate.queryForInt(SQL_SYSTEM_ACCOUNT_FIND_COUNT_BY_UNIONID_AND_CHILDUNIONID, params);
    }

    /**
     * Fills page with one slice of matching accounts plus the total number of matches. The filter
     * may be null, in which case only the fixed type-1 exclusion and the limit apply. Each filter
     * field that is set adds the same condition to both the data query and the count query, so the
     * two stay in step.
     */
    public Page<SystemAccount> getPage(SystemAccount filter, Page<SystemAccount> page) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());

        StringBuilder sql = new StringBuilder(SQL_SYSTEM_ACCOUNT_GET_PAGE);
        // Counts over the account table alone, without the config join; the conditions appended
        // below only touch columns of alias a, so they fit both statements.
        StringBuilder count = new StringBuilder("SELECT COUNT(*) FROM union_promote.union_system_account a where ACCOUNT_TYPE <> 1 ");
        Map<String, Object> params = new HashMap<String, Object>();
        if (filter != null) {
            if (StringUtils.isNotBlank(filter.getAccountType())) {
                // Excludes, rather than selects, the given account type, on top of the fixed
                // exclusion of type 1.
                sql.append(" and a.ACCOUNT_TYPE <> :accountType");
                count.append(" and a.ACCOUNT_TYPE <> :accountType");
                params.put("accountType", filter.getAccountType());
            }
            if (StringUtils.isNotBlank(filter.getUnionId())) {
                sql.append(" and a.UNION_ID = :unionId");
                count.append(" and a.UNION_ID = :unionId");
                params.put("unionId", filter.getUnionId());
            }
            if (StringUtils.isNotBlank(filter.getChildUnionId())) {
                sql.append(" and a.CHILD_UNION_ID = :childUnionId");
                count.append(" and a.CHILD_UNION_ID = :childUnionId");
                params.put("childUnionId", filter.getChildUnionId());
            }
            // Case-insensitive substring match: a filter of "ab" becomes the parameter "%AB%" and
            // is compared against the upper-cased column.
            if (StringUtils.isNotBlank(filter.getUserName())) {
                sql.append(" and UPPER(a.USERNAME) like :userName");
                count.append(" and UPPER(a.USERNAME) like :userName");
                params.put("userName", new StringBuilder("%").append(filter.getUserName().toUpperCase()).append("%").toString());
            }
            if (StringUtils.isNotBlank(filter.getChildUnionName())) {
                sql.append(" and UPPER(a.CHILD_UNION_NAME) like :childUnionName");
                count.append(" and UPPER(a.CHILD_UNION_NAME) like :childUnionName");
                params.put("childUnionName", new StringBuilder("%").append(filter.getChildUnionName().toUpperCase()).append("%").toString());
            }
            if (StringUtils.isNotBlank(filter.getApprovalStatus())) {
                sql.append(" and a.APPROVAL_STATUS = :approvalStatus");
                count.append(" and a.APPROVAL_STATUS = :approvalStatus");
                params.put("approvalStatus", filter.getApprovalStatus());
            }
            if (StringUtils.isNotBlank(filter.getCutType())) {
                sql.append(" and a.CUT_TYPE = :cutType");
                count.append(" and a.CUT_TYPE = :cutType");
                params.put("cutType", filter.getCutType());
            }
            if (StringUtils.isNotBlank(filter.getSort())) {
                // the sort direction is spliced into the SQL, so only asc/desc is allowed
                String order = "desc".equalsIgnoreCase(filter.getOrder()) ? "desc" : "asc";
                // Only these three display field names map to columns; any other sort value
                // appends no ORDER BY, and the count query never gets one.
                if (filter.getSort().equals("createDateDisplay")) {
                    sql.append(new StringBuilder(" order by a.CREATE_DATE ").append(order).toString());
                } else if (filter.getSort().equals("unionNameWithId")) {
                    sql.append(new StringBuilder(" order by a.UNION_ID ").append(order).toString());
                } else if (filter.getSort().equals("childNameWithId")) {
                    sql.append(new StringBuilder(" order by a.CHILD_UNION_ID ").append(order).toString());
                }
            }
        }
        // MySQL-style offset,count limit: with startIndex 20 and 10 rows per page the query
        // returns matches 21 to 30. It has to come last, after any ORDER BY.
        sql.append(" limit :startIndex,:pageSize");
        params.put("startIndex", page.getStartIndex());
        params.put("pageSize", page.getRows());
        // The count runs with the same map; the startIndex and pageSize entries simply have no
        // placeholder in its text.
        int totalRows = namedParameterJdbcTemplate.queryForInt(count.toString(), params);
        List<SystemAccount> results = namedParameterJdbcTemplate.query(sql.toString(), params, new SystemAccountRowMapper());

        // The same Page object passed in is updated and returned.
        page.setTotalRows(totalRows);
        page.setResults(results);
        return page;
    }

    /**
     * Returns the account for this USERNAME, or null when none exists; more than one matching row
     * raises an exception from queryForObject.
     */
    public SystemAccount findByUserName(String userName) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userName", userName);
        try {
            NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
            return namedParameterJdbcTemplate.queryForObject(SQL_SYSTEM_ACCOUNT_FIND_BY_USERNAME, params, new SystemAccountRowMapper());
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * Binds every column from the account into one map; both statements use the same parameter
     * names, so only the insert flag decides whether a new row is written or the row with this
     * PK_ID is overwritten. An update sets every column, so a field left null on the account
     * becomes NULL in the row, and an update on an unknown PK_ID changes nothing without raising
     * an error.
     */
    public void saveOrUpdate(SystemAccount account, boolean insert) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pkId", account.getId());
        params.put("userName", account.getUserName());
        params.put("password", account.getPassword());
        params.put("accountType", account.getAccountType());
        params.put("unionId", account.getUnionId());
        params.put("childUnionId", account.getChildUnionId());
        params.put("approvalStatus", account.getApprovalStatus());
        params.put("childUnionName", account.getChildUnionName());
        params.put("clientURL", account.getClientURL());
        params.put("cut", account.getCut());
        params.put("fkId", account.getFkId());
        params.put("cutType", account.getCutType());
        params.put("registPartner", account.getRegistPartner());
        params.put("createBy", account.getCreateBy());
        params.put("createDate", account.getCreateDate());
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
        if (insert) {
            namedParameterJdbcTemplate.update(SQL_SYSTEM_ACCOUNT_INSERT, params);
        } else {
            namedParameterJdbcTemplate.update(SQL_SYSTEM_ACCOUNT_UPDATE, params);
        }
    }

    /**
     * Removes the single row with this PK_ID; an unknown id deletes nothing.
     */
    public void delete(String id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pkId", id);
        new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).update(SQL_SYSTEM_ACCOUNT_DELETE, params);
    }

    /**
     * Removes every account belonging to the union in one statement.
     */
    public void deleteByUnionId(String unionId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("unionId", unionId);
        new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).update(SQL_SYSTEM_ACCOUNT_DELETE_BY_UNIONID, params);
    }

    /**
     * Sends one positional update per account in a single JDBC batch, each matched to its row by
     * the account's id.
     */
    public void batchUpdate(List<SystemAccount> accounts) {
        List<Object[]> params = new ArrayList<Object[]>();
        for (SystemAccount sa : accounts) {
            // Values follow the placeholder order of SQL_SYSTEM_ACCOUNT_BATCH_UPDATE, with the id
            // last for the WHERE clause; reordering either side writes values into the wrong
            // columns.
            Object o[] = new Object[]{
                    sa.getUserName(), sa.getPassword(), sa.getAccountType(), sa.getUnionId(), sa.getChildUnionId(),
                    sa.getApprovalStatus(), sa.getChildUnionName(), sa.getClientURL(), sa.getCut(), sa.getFkId(),
                    sa.getCutType(), sa.getRegistPartner(), sa.getCreateBy(), sa.getCreateDate(), sa.getId()
            };
            params.add(o);
        }
        jdbcTemplate.batchUpdate(SQL_SYSTEM_ACCOUNT_BATCH_UPDATE, params);
    }
}
