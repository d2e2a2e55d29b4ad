/*
 * Maps a statistics row for one date and province to MobileAnalysis. Counts and payfee are read as
 * ints, and the province name comes from the Province column.
 */
package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.MobileAnalysis;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 手机分析
 *
 */
public class MobileAnalysisRowMapper implements RowMapper<MobileAnalysis> {

    @Override
    public MobileAnalysis mapRow(ResultSet rs, int rowNum) throws SQLException {
        MobileAnalysis o = new MobileAnalysis();
        // getInt returns 0 for SQL NULL, so a NULL count looks the same as a real zero.
        o.setId(rs.getInt("id"));
        o.setDateid(rs.getString("dateid"));
        o.setProvinceid(rs.getInt("provinceid"));
        o.setProvinceName(rs.getString("Province"));
        o.setRegtotalnum(rs.getInt("regtotalnum"));
        o.setRegipuniquenum(rs.getInt("regipuniquenum"));
        o.setRegmsuniquenum(rs.getInt("regmsuniquenum"));
        o.setPaynum(rs.getInt("paynum"));
        o.setPayfee(rs.getInt("payfee"));

        return o;
    }

}
