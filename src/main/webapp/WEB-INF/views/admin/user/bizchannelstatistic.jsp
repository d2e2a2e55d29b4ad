<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>渠道注册统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>渠道注册统计（默认今天）</h3>
<fieldset><legend>条件</legend>
	日期 <input type="date" id="sdate">
	<button onclick="byChannel()">按渠道</button> <button onclick="byGame()">按渠道-游戏</button>
</fieldset>
<table id="stat" class="display"><thead><tr><th>渠道</th><th>注册数</th><th>充值数</th><th>充值金额</th></tr></thead></table>
<script>
function byChannel() {
	post('accounts/bizchannelstatistic', {sdate: $('#sdate').val()}, function (r) {
		rowsTable('#stat', r.aaData, ['bizChannelName', 'numb', 'payNum', 'payAmount']);
	});
}
function byGame() {
	post('accounts/bizgamestatistic', {sdate: $('#sdate').val()}, function (r) {
		rowsTable('#stat', r.aaData, ['kname', 'numb', 'payNum', 'payAmount']);
	});
}
byChannel();
</script>
</body>
</html>
