<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>捕鱼在线监控</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>捕鱼在线监控</h3>
<form id="f" onsubmit="load(); return false;"><fieldset><legend>条件</legend>
	充值 <select name="paycond"><option value="0">全部</option><option value="1">已充值</option><option value="2">未充值</option></select>
	排序 <select name="ordercond"><option value="0">进入时间</option><option value="1">充值金额</option><option value="2">金币</option><option value="3">保险柜</option></select>
	最低金币 <input name="minscore" value="0" size="8">
	难度 <input name="fishlevel" value="0" size="3">
	会员等级 <input name="memberorder" value="0" size="3">
	IP <input name="lockip" size="12">
	<label><input type="checkbox" id="repeat"> 只看注册码重复</label>
	<button>查询</button>
</fieldset></form>
<table id="users" class="display">
	<thead><tr><th>用户ID</th><th>账号</th><th>昵称</th><th>房间</th><th>进入时间</th><th>IP</th><th>机器码</th><th>注册码</th>
		<th>注册时间</th><th>注册IP</th><th>会员</th><th>金币</th><th>保险柜</th><th>充值</th><th>难度</th></tr></thead>
</table>
<script>
function load() {
	var data = formData('#f');
	data.showguidrepeat = $('#repeat').is(':checked') ? 1 : 0;
	post('accounts/onlinewatch', data, function (r) {
		rowsTable('#users', r.aaData, ['userid', 'account', 'nickname', 'serverid', timeCol('collectdate'), 'clientip', 'machineserial',
			'regguid', 'registerDate', 'registerIP', 'memberOrder', 'score', 'insurescore', 'paymoney', 'hardlevel']);
	});
}
load();
</script>
</body>
</html>
