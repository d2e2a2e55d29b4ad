/*
 * Reads and writes news category rows through the injected Spring JdbcTemplate. findPage runs a
 * count query and a limited select and fills the caller's Page with both. getTopCate returns the
 * categories whose topid is 0. deleteById and save parse string ids into ints and run single-row
 * statements, and save picks insert or update from whether the category already has an id.
 */
package com.k3k.unplat.dao.webmg;

import com.k3k.unplat.dao.webmg.rowmapper.NewscateRowMapper;
import com.k3k.unplat.entity.webmg.Newscate;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

/**
 * 新闻分类服务类
 * 
 */
@Repository
public class NewscateDao {
	private static final Log LOGGER = LogFactory.getLog(NewscateDao.class);
	private static final String SQL_NEWCATE_LIST_PAGE = "SELECT * FROM db_56yule_main_site.newscategory WHERE 1=1 ";
	private static final String SQL_NEWCATE_FIND_ALL = "SELECT count(1) FROM db_56yule_main_site.newscategory WHERE 1=1 ";
	private static final String SQL_NEWCATE_TOP_LIST = "SELECT * FROM db_56yule_main_site.newscategory  WHERE topid = 0";
	private static final String SQL_NEWCATE_DELETE = "DELETE FROM db_56yule_main_site.newscategory WHERE id = ?";
	private static final String SQL_NEWCATE_INSERT = "INSERT INTO db_56yule_main_site.newscategory(catename,topid) VALUES (?,?) ";
	private static final String SQL_NEWCATE_UPDATE = "UPDATE  db_56yule_main_site.newscategory SET catename = ?,topid = ?  WHERE id = ? ";

	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * 獲取新聞分類分頁列表
	 * 
	 * @param page
	 *            分頁對象
	 * @param filter
	 *            利於分頁通用查詢的傳入對象
	 * @return page 分頁對象
	 */
	public Page<Newscate> findPage(Page<Newscate> page, Newscate filter) {

		StringBuilder resultSql = new StringBuilder(SQL_NEWCATE_LIST_PAGE);

		StringBuilder findall = new StringBuilder(SQL_NEWCATE_FIND_ALL);

		// The first bound value is the row offset and the second the maximum row count, so a start
		// index of 20 and a page size of 10 return the 21st to 30th rows.
		resultSql.append(" limit ?,? ");

		// 记录日志
		LOGGER.info(new StringBuilder("GET NEWSCATE LIST SQL : ").append(resultSql).toString());
		LOGGER.info(new StringBuilder("GET NEWSCATE LIST FIND ALL : ").append(findall).toString());

		try {
			// The count covers the whole table, so the total stays the same from page to page
			// while only the limited select moves.
			int totalrows = jdbcTemplate.queryForInt(findall.toString());
			List<Newscate> results = jdbcTemplate.query(resultSql.toString(),
					new Object[]{page.getStartIndex(), page.getPageSize()}, new NewscateRowMapper());
			LOGGER.info(new StringBuilder("TotalRows:").append(totalrows).append("; Result Size:").append(results.size())
					.toString());
			// Totals and results are set only after both queries succeed.
			page.setTotalRows(totalrows);
			page.setResults(results);
		} catch (Exception e) {
			// On any failure the page comes back as it was passed in, with neither the total nor
			// the results changed.
			LOGGER.error(e);
		}

		return page;
	}

	/**
	 * 获取顶级分类列表
	 */
	public List<Newscate> getTopCate() {
		try {
			// A topid of 0 marks a top-level category, which is why save can create one by passing
			// topid "0".
			List<Newscate> res = jdbcTemplate.query(SQL_NEWCATE_TOP_LIST, new NewscateRowMapper());
			LOGGER.info(new StringBuilder("Top NewCate size:").append(res.size()).toString());
			return res;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// On failure callers receive null, not an empty list, so they must check for null
			// before using the result.
			return null;
		}
	}

	/**
	 * 根据id删除新闻分类
	 * 
	 * @param id
	 *            主键Id
	 */
	public void deleteById(final String id) {

		// There is no catch here, so a non-numeric id throws NumberFormatException straight to the
		// caller. An id that matches no row deletes nothing and raises no error.
		jdbcTemplate.update(SQL_NEWCATE_DELETE, new PreparedStatementSetter() {
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setInt(1, Integer.valueOf(id));
			}
		});

	}

	/**
	 * 新闻分类新增/编辑
	 * 
	 * @param newscate
	 */
	public void save(final Newscate newscate) {
		try {
			// A null, empty or whitespace-only id means a new category. The row is inserted and
			// the database supplies its id. Any other id must parse as an int and names the row to
			// update.
			if (StringUtils.isBlank(newscate.getId())) {
				jdbcTemplate.update(SQL_NEWCATE_INSERT, new PreparedStatementSetter() {
					public void setValues(PreparedStatement ps) throws SQLException {
						ps.setString(1, newscate.getCatename());
						ps.setInt(2, Integer.valueOf(newscate.getTopid()));
					}
				});
			} else {
				jdbcTemplate.update(SQL_NEWCATE_UPDATE, new PreparedStatementSetter() {
					public void setValues(PreparedStatement ps) throws SQLException {
						ps.setString(1, newscate.getCatename());
						ps.setInt(2, Integer.valueOf(newscate.getTopid()));
						ps.setInt(3, Integer.valueOf(newscate.getId()));
					}
				});
			}
		} catch (Exception e) {
			// Parse and database errors are logged and passed on, so the caller learns that
			// nothing was written.
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
