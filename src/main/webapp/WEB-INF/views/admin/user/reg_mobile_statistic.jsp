<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>注册机型统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>注册机型统计（默认今天）</h3>
<form id="f" onsubmit="load(); return false;"><fieldset><legend>条件</legend>
	日期 <input type="date" name="sdate">
	游戏 <select name="kindid"><option value="">全部</option><option value="9">大厅</option>
		<c:forEach items="${gameList}" var="g"><option value="${g.kindid}">${g.gameName}</option></c:forEach></select>
	业务渠道 <select name="bizChannelId"><option value="">全部</option>
		<c:forEach items="${channelList}" var="b"><option value="${b.bizChannelId}">${b.bizChannelName}</option></c:forEach></select>
	渠道号 <input name="unid" size="6"> 子渠道号 <input name="childunid" size="6">
	<button>查询</button>
</fieldset></form>
<table id="stat" class="display"><thead><tr><th>机型</th><th>注册数</th></tr></thead></table>
<script>
function load() {
	post('accounts/regmobilestatistic', formData('#f'), function (r) { rowsTable('#stat', r.aaData, ['dateid', 'numb']); });
}
load();
</script>
</body>
</html>
