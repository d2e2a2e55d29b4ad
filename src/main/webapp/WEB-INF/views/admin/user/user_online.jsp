<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>游戏内在线用户</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>游戏内在线用户</h3>
<fieldset><legend>条件</legend>
	用户ID <input id="userid" size="8">
	游戏 <select id="kindid" onchange="rooms()"><option value="0">全部</option>
		<c:forEach items="${gameList}" var="g"><option value="${g.kindid}">${g.gameName}</option></c:forEach></select>
	房间 <select id="serverid"><option value="0">全部</option></select>
	渠道号 <input id="unionid" size="6"> 子渠道号 <input id="childunid" size="6">
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="online" class="display">
	<thead><tr><th>用户ID</th><th>游戏</th><th>房间</th><th>进入时间</th><th>IP</th><th>机器码</th><th>金币</th><th>保险柜</th><th>渠道</th><th>子渠道</th><th>注册平台</th></tr></thead>
</table>
<script>
function rooms() {
	$('#serverid').html('<option value="0">全部</option>');
	if ($('#kindid').val() === '0') { return; }
	$.getJSON(ctx + '/accounts/online/roomlist', {kindid: $('#kindid').val()}, function (list) {
		$.each(list, function (i, o) { $('#serverid').append($('<option>').val(o.key).text(o.value)); });
	});
}
var table = grid('#online', 'accounts/onlinelist', ['userid', 'gameDesc', 'roomDesc', 'collectdate', 'clientip', 'machineserial',
	'score', 'insurescore', 'unionid', 'childunid', 'regplatDesc'], function () {
	return {userid: $('#userid').val(), kindid: $('#kindid').val(), serverid: $('#serverid').val(),
		unionid: $('#unionid').val(), childunid: $('#childunid').val()};
});
</script>
</body>
</html>
