/*
 * Maintains the mbtask table of tasks and the mbtasklog table of rewards given to users for them.
 * Tasks can be inserted, updated by taskid, deleted, fetched singly, or paged by kindid with the
 * game's gameText joined from mbgames. Log rows can be inserted, paged by userid with the task's
 * content joined in, and counted per task, user and day. Each paged read fills the supplied Page
 * with one result query and one matching count query that share a named-parameter map.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.entity.payment.Task;
import com.k3k.unplat.entity.payment.Tasklog;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TaskDao {

	/**
	 * Injected by the container; the paged methods wrap its DataSource in a new
	 * NamedParameterJdbcTemplate on each call.
	 */
	@Resource
	private JdbcTemplate jdbcTemplate;

	private static final String SQL_TASK_FIND_BY_TASKID = "SELECT * FROM mbtask where taskid=?";
	private static final String SQL_TASK_FIND_PAGE = "select a.*,b.gameText from mbtask a left join mbgames b on a.kindid=b.kindid where 1=1";
	private static final String SQL_TASK_FIND_TOTAL = "select count(*) from mbtask where 1=1";
	/**
	 * Twelve columns bound by position; the update statement below uses the same order and adds
	 * taskid as the thirteenth placeholder.
	 */
	private static final String SQL_TASK_INSERT = "insert into mbtask (content,type,taskType,complete,kindid,giftscore,giftvip,giftday,iconid,todo,giftexp,plan_taskid) values (?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_TASK_UPDATE = "update mbtask set content=?,type=?,taskType=?,complete=?,kindid=?,giftscore=?,giftvip=?,giftday=?,iconid=?,todo=?,giftexp=?,plan_taskid=? where taskid=?";
	private static final String SQL_TASK_DELETE = "delete from mbtask where taskid=?";
	private static final String SQL_TASK_LOG_FIND_PAGE = "SELECT a.*,b.content from mbtasklog a left join mbtask b on a.taskid = b.taskid where 1=1 ";
	private static final String SQL_TASK_LOG_FIND_TOTAL = "select count(*) from mbtasklog where 1=1 ";
	private static final String SQL_TASK_LOG_INSERT = "INSERT INTO mbtasklog (taskid,giftscore,giftvip,giftday,userid,awardtime,giftexp) values (?,?,?,?,?,?,?)";
	/**
	 * DATE(awardtime) keeps only the day part, so every award on that day counts whatever its
	 * time.
	 */
	private static final String SQL_TASK_LOG_FIND_COUNT_BY_TASKID_USERID_DATE = "SELECT COUNT(*) FROM mbtasklog where taskid=? and userid=? and DATE(awardtime)=?";

	@SuppressWarnings("serial")
	public void insertOrUpdateTask(final Task task, boolean insert) {

		// Blank giftscore, giftvip and giftday are written as "0" on both branches. giftexp is
		// passed unchanged on insert but defaults to "0" on update, and no taskid is bound on
		// insert.
		if (insert) {
			jdbcTemplate.update(SQL_TASK_INSERT, new PreparedStatementSetter() {

				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, task.getContent());
					ps.setString(2, task.getType());
					ps.setString(3, task.getTaskType());
					ps.setString(4, task.getComplete());
					ps.setString(5, task.getKindid());
					ps.setString(6, StringUtils.isBlank(task.getGiftscore()) ? "0" : task.getGiftscore());
					ps.setString(7, StringUtils.isBlank(task.getGiftvip()) ? "0" : task.getGiftvip());
					ps.setString(8, StringUtils.isBlank(task.getGiftday()) ? "0" : task.getGiftday());
					ps.setString(9, task.getIconid());
					ps.setString(10, task.getTodo());
					ps.setString(11, task.getGiftexp());
					ps.setString(12, task.getPlanTaskId());
				}
			});
		} else {
			jdbcTemplate.update(SQL_TASK_UPDATE, new PreparedStatementSetter() {

				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, task.getContent());
					ps.setString(2, task.getType());
					ps.setString(3, task.getTaskType());
					ps.setString(4, task.getComplete());
					ps.setString(5, task.getKindid());
					ps.setString(6, StringUtils.isBlank(task.getGiftscore()) ? "0" : task.getGiftscore());
					ps.setString(7, StringUtils.isBlank(task.getGiftvip()) ? "0" : task.getGiftvip());
					ps.setString(8, StringUtils.isBlank(task.getGiftday()) ? "0" : task.getGiftday());
					ps.setString(9, task.getIconid());
					ps.setString(10, task.getTodo());
					ps.setString(11, StringUtils.isBlank(task.getGiftexp()) ? "0" : task.getGiftexp());
					ps.setString(12, task.getPlanTaskId());
					// taskid selects the row; if none matches, nothing changes and no error is
					// raised, because the row count from update is discarded.
					ps.setString(13, task.getTaskid());
				}
			});
		}
	}

	@SuppressWarnings("serial")
	public void deleteTaskById(final String id) {
		jdbcTemplate.update(SQL_TASK_DELETE, new PreparedStatementSetter() {

			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				// Deleting an unknown id likewise affects no rows without an error.
				ps.setString(1, id);
			}
		});
	}

	public Page<Task> findPage(Page<Task> page, Task filter) {
		Map<String, Object> param = new HashMap<String, Object>();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		StringBuilder resultSql = new StringBuilder(SQL_TASK_FIND_PAGE);
		StringBuilder totalSql = new StringBuilder(SQL_TASK_FIND_TOTAL);
		// With a null filter or a blank kindid, every task is paged. The count query gets the same
		// condition so that totalRows matches the listed rows.
		if (filter != null) {
			if (StringUtils.isNotBlank(filter.getKindid())) {
				resultSql.append(" and a.kindid = :kindid");
				totalSql.append(" and kindid = :kindid");
				param.put("kindid", filter.getKindid());
			}
		}
		// Offset-and-count limit: startIndex 0 with pageSize 15 yields the first 15 tasks by
		// ascending taskid.
		resultSql.append(" order by a.taskid asc limit :startIndex,:pageSize");
		param.put("startIndex", page.getStartIndex());
		param.put("pageSize", page.getPageSize());

		// This mapper, unlike the one in findTaskByTaskid, reads gameText, which only this joined
		// query supplies; the left join leaves it null when no mbgames row has the task's kindid.
		List<Task> result = namedParameterJdbcTemplate.query(resultSql.toString(), param, new RowMapper<Task>() {
			@Override
			public Task mapRow(ResultSet rs, int rowNum) throws SQLException {
				Task t = new Task();
				t.setTaskid(rs.getString("taskid"));
				t.setContent(rs.getString("content"));
				t.setType(rs.getString("type"));
				t.setTaskType(rs.getString("taskType"));
				t.setComplete(rs.getString("complete"));
				t.setKindid(rs.getString("kindid"));
				t.setGameText(rs.getString("gameText"));
				t.setGiftscore(rs.getString("giftscore"));
				t.setGiftvip(rs.getString("giftvip"));
				t.setGiftday(rs.getString("giftday"));
				t.setGiftexp(rs.getString("giftexp"));
				t.setIconid(rs.getString("iconid"));
				t.setTodo(rs.getString("todo"));
				t.setPlanTaskId(rs.getString("plan_taskid"));
				return t;
			}
		});
		int total = namedParameterJdbcTemplate.queryForInt(totalSql.toString(), param);
		page.setResults(result);
		page.setTotalRows(total);
		return page;
	}

	public Task findTaskByTaskid(String taskid) {
		try {
			// A plain select without the mbgames join, so gameText stays unset on the returned
			// Task.
			Task result = jdbcTemplate.queryForObject(SQL_TASK_FIND_BY_TASKID, new Object[] { taskid }, new RowMapper<Task>() {
				@Override
				public Task mapRow(ResultSet rs, int rowNum) throws SQLException {
					Task t = new Task();
					t.setTaskid(rs.getString("taskid"));
					t.setContent(rs.getString("content"));
					t.setType(rs.getString("type"));
					t.setTaskType(rs.getString("taskType"));
					t.setComplete(rs.getString("complete"));
					t.setKindid(rs.getString("kindid"));
					t.setGiftscore(rs.getString("giftscore"));
					t.setGiftvip(rs.getString("giftvip"));
					t.setGiftday(rs.getString("giftday"));
					t.setGiftexp(rs.getString("giftexp"));
					t.setIconid(rs.getString("iconid"));
					t.setTodo(rs.getString("todo"));
					t.setPlanTaskId(rs.getString("plan_taskid"));
					return t;
				}
			});
			return result;
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	public Page<Tasklog> findLogPage(Page<Tasklog> page, Tasklog filter) {
		Map<String, Object> param = new HashMap<String, Object>();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		StringBuilder resultSql = new StringBuilder(SQL_TASK_LOG_FIND_PAGE);
		StringBuilder totalSql = new StringBuilder(SQL_TASK_LOG_FIND_TOTAL);
		if (filter != null) {
			if (StringUtils.isNotBlank(filter.getUserid())) {
				resultSql.append(" and a.userid = :userid");
				totalSql.append(" and userid = :userid");
				param.put("userid", filter.getUserid());
			}
		}
		// Newest awards come first.
		resultSql.append(" order by a.awardtime desc limit :startIndex,:pageSize");
		param.put("startIndex", page.getStartIndex());
		// The limit count comes from page.getRows() here, while findPage uses getPageSize().
		param.put("pageSize", page.getRows());

		List<Tasklog> result = namedParameterJdbcTemplate.query(resultSql.toString(), param, new RowMapper<Tasklog>() {
			@Override
			public Tasklog mapRow(ResultSet rs, int rowNum) throws SQLException {
				Tasklog o = new Tasklog();
				o.setId(rs.getString("id"));
				o.setTaskid(rs.getString("taskid"));
				// The task's content comes from the left-joined mbtask row and is null when no
				// task has that taskid.
				o.setTaskContent(rs.getString("content"));
				o.setGiftscore(rs.getString("giftscore"));
				o.setGiftvip(rs.getString("giftvip"));
				o.setGiftday(rs.getString("giftday"));
				o.setGiftexp(rs.getString("giftexp"));
				o.setUserid(rs.getString("userid"));
				o.setAwardtime(rs.getTimestamp("awardtime"));
				return o;
			}
		});
		int total = namedParameterJdbcTemplate.queryForInt(totalSql.toString(), param);
		page.setResults(result);
		page.setTotalRows(total);
		return page;
	}

	@SuppressWarnings("serial")
	public void insertOrUpdateTasklog(final Tasklog log, boolean insert) {

		// Only insertion is handled; with insert false, no statement runs.
		if (insert) {
			jdbcTemplate.update(SQL_TASK_LOG_INSERT, new PreparedStatementSetter() {

				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, log.getTaskid());
					ps.setString(2, log.getGiftscore());
					ps.setString(3, log.getGiftvip());
					ps.setString(4, log.getGiftday());
					ps.setString(5, log.getUserid());
					// awardtime must be non-null, because getTime is called on it without a check;
					// a null throws NullPointerException while the statement is being filled.
					ps.setTimestamp(6, new Timestamp(log.getAwardtime().getTime()));
					ps.setString(7, log.getGiftexp());
				}
			});
		}
	}

	/**
	 * Returns how many log rows the user received for that task on one day, with 0 meaning none
	 * yet. datePattern is compared with DATE(awardtime), so it must be a day value in a form the
	 * database accepts for that comparison.
	 */
	public int findCountByTaskidAndUseridAndDate(String taskid, String userid, String datePattern) {
		return jdbcTemplate.queryForInt(SQL_TASK_LOG_FIND_COUNT_BY_TASKID_USERID_DATE, new Object[] { taskid, userid, datePattern });
	}

}
