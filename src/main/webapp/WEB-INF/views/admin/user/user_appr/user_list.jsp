<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${fn:escapeXml(modalTitle)}</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>${fn:escapeXml(modalTitle)}</h3>
<fieldset><legend>条件</legend>
	<select id="filterField">
		<c:forEach items="${fn:split('1:用户账号,2:昵称,3:用户ID,4:游戏ID,5:机器码,6:注册地址,7:登录地址,8:注册码', ',')}" var="o">
			<c:set var="kv" value="${fn:split(o, ':')}" />
			<option value="${kv[0]}" ${kv[0] == filterField ? 'selected' : ''}>${kv[1]}</option>
		</c:forEach>
	</select>
	<input id="filterValue" value="${fn:escapeXml(filterValue)}">
	<button onclick="table.fnDraw()">查询</button> <button onclick="batchLock()">批量锁定/解锁</button>
</fieldset>
<table id="accounts" class="display">
	<thead><tr><th></th><th>用户ID</th><th>游戏ID</th><th>账号</th><th>昵称</th><th>状态</th><th>机器码</th><th>注册码</th><th>注册时间</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#accounts', 'accapr/paginate', [
	{mData: 'userId', mRender: function (id) { return '<input type="checkbox" class="sel" value="' + id + '">'; }},
	'userId', 'gameId', 'account', 'nickName',
	{mData: 'enable', mRender: function (v) { return v ? '正常' : '已锁定'; }},
	'machineSerial', 'regGuid', 'accountsInfo.regDateStr',
	{mData: 'userId', mRender: function (id) {
		return '<button onclick="lock(' + id + ')">锁定/解锁</button> <a href="' + ctx + '/accapr/accountcenter?userid=' + id + '">账户中心</a>';
	}}], function () {
	return {filterField: $('#filterField').val(), filterValue: $('#filterValue').val()};
});
function lock(id) {
	post('accapr/lock', {userid: id}, function (r) { show(r); table.fnDraw(); });
}
function batchLock() {
	var ids = $('.sel:checked').map(function () { return this.value; }).get();
	if (ids.length) { post('accapr/batchlock', {useridArr: ids}, function (r) { show(r); table.fnDraw(); }); }
}
</script>
</body>
</html>
