/*
 * Reads and writes rows of union_promote.union_system_config, each holding an ID, a UNION_ID, a
 * UNION_NAME and a SECRET_KEY, through the injected JdbcTemplate. Queries map rows to SystemConfig
 * via SystemConfigRowMapper, and lookups by ID or UNION_ID return null on no match. Writes pick an
 * insert or an update by a flag, and deletes run as a positional batch.
 */
package com.k3k.unplat.dao.union;

import com.k3k.unplat.dao.union.rowmapper.SystemConfigRowMapper;
import com.k3k.unplat.entity.union.SystemConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class SystemConfigDao {
    @Resource
    private JdbcTemplate jdbcTemplate;
    private static final String SQL_SYSTEM_CONFIG_FIND_ALL = "SELECT * FROM union_promote.union_system_config order by UNION_ID";
    private static final String SQL_SYSTEM_CONFIG_FIND_ALL_SECRETKEY_NOT_NULL = "SELECT * FROM union_promote.union_system_config WHERE SECRET_KEY IS NOT NULL";
    private static final String SQL_SYSTEM_CONFIG_FIND_BY_ID = "SELECT * FROM union_promote.union_system_config where ID= :pkid";
    private static final String SQL_SYSTEM_CONFIG_FIND_BY_UNION_ID = "SELECT * FROM union_promote.union_system_config where UNION_ID = ?";
    private static final String SQL_SYSTEM_CONFIG_FIND_COUNT_BY_UNION_ID = "SELECT count(*) FROM union_promote.union_system_config where UNION_ID = :unionId";
    private static final String SQL_SYSTEM_CONFIG_DELETE = "DELETE from union_promote.union_system_config where ID = ?";
    private static final String SQL_SYSTEM_CONFIG_INSERT = "INSERT into union_promote.union_system_config (ID, UNION_ID, UNION_NAME, SECRET_KEY) values (:pkid, :unionId, :unionName, :secretKey)";
    private static final String SQL_SYSTEM_CONFIG_UPDATE = "UPDATE union_promote.union_system_config set UNION_ID=:unionId, UNION_NAME=:unionName, SECRET_KEY=:secretKey where ID=:pkid";

    public List<SystemConfig> findAll() {
        return jdbcTemplate.query(SQL_SYSTEM_CONFIG_FIND_ALL, new SystemConfigRowMapper());
    }

    /**
     * Only configs that have a SECRET_KEY set come back, with no order requested, unlike findAll,
     * which returns every row ordered by UNION_ID.
     */
    public List<SystemConfig> findAllValid() {
        return jdbcTemplate.query(SQL_SYSTEM_CONFIG_FIND_ALL_SECRETKEY_NOT_NULL, new SystemConfigRowMapper());
    }

    /**
     * Matches the ID column, not UNION_ID; no match yields null.
     */
    public SystemConfig findById(String id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pkid", id);
        try {
            return new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).queryForObject(SQL_SYSTEM_CONFIG_FIND_BY_ID, params, new SystemConfigRowMapper());
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * Number of config rows with this UNION_ID, so zero means the union has no config yet.
     */
    public int findBy(String unionId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("unionId", unionId);
        return new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).queryForInt(SQL_SYSTEM_CONFIG_FIND_COUNT_BY_UNION_ID, params);
    }

    /**
     * Positional lookup by UNION_ID; returns null when absent, and queryForObject throws an
     * exception if more than one config shares the id.
     */
    public SystemConfig findByUnionId(String unionId) {
        try {
            return jdbcTemplate.queryForObject(SQL_SYSTEM_CONFIG_FIND_BY_UNION_ID, new Object[]{unionId}, new SystemConfigRowMapper());
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * Deletes each given config by its ID in one batch; only the ID of each element is read.
     */
    public void batchDelete(SystemConfig[] configs) {
        List<Object[]> params = new ArrayList<Object[]>();
        for (SystemConfig c : configs) {
            Object o[] = new Object[]{c.getId()};
            params.add(o);
        }
        jdbcTemplate.batchUpdate(SQL_SYSTEM_CONFIG_DELETE, params);
    }

    /**
     * The insert flag picks between adding a row with this ID and rewriting UNION_ID, UNION_NAME
     * and SECRET_KEY of the row whose ID matches; a null field is written as NULL.
     */
    public void saveOrUpdate(SystemConfig config, boolean insert) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pkid", config.getId());
        params.put("unionId", config.getUnionId());
        params.put("unionName", config.getUnionName());
        params.put("secretKey", config.getSecretKey());
        if (insert) {
            new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).update(SQL_SYSTEM_CONFIG_INSERT, params);
        } else {
            new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).update(SQL_SYSTEM_CONFIG_UPDATE, params);
        }
    }
}
