<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>活跃玩家统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>活跃玩家统计（默认最近7天）</h3>
<form id="f" onsubmit="load(); return false;"><fieldset><legend>条件</legend>
	日期 <input type="date" id="sdate"> - <input type="date" id="edate">
	游戏 <select name="kindid"><option value="">全部</option>
		<c:forEach items="${gameList}" var="g"><option value="${g.kindid}">${g.gameName}</option></c:forEach></select>
	平台 <select name="type"><option value="">全部</option><option value="1">PC</option><option value="2">手机</option></select>
	渠道号 <input name="unionid" size="6"> 子渠道号 <input name="childunionid" size="6">
	<button>查询</button>
</fieldset></form>
<table id="stat" class="display">
	<thead><tr><th>ID</th><th>游戏</th><th>日期</th><th>平台</th><th>渠道</th><th>子渠道</th><th>活跃人数</th></tr></thead>
</table>
<script>
function load() {
	var data = formData('#f');
	data.dateRange = range('#sdate', '#edate');
	post('userstatistic/activeuserstatistic', data, function (r) {
		rowsTable('#stat', r.aaData, ['id', 'kid', {mData: 'collecttime', mRender: function (v) { return typeof v === 'number' ? fmtTime(v).substring(0, 10) : v; }},
			'typeStr', 'unid', 'childunid', 'activeuser']);
	});
}
load();
</script>
</body>
</html>
