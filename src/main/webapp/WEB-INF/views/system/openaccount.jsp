<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="com.k3k.unplat.common.Enums" %>
<%
	request.setAttribute("accountTypes", Enums.AccountType.values());
	request.setAttribute("bonusTypes", Enums.BonusType.values());
	request.setAttribute("approvalStatuses", Enums.ApprovalStatus.values());
%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联运账号</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联运账号（开户、审核、冻结、分配子渠道）</h3>
<form id="filter" onsubmit="page = 1; load(); return false">
	联盟ID <input name="unionId" size="4"> 子渠道ID <input name="childUnionId" size="4"> 用户名 <input name="userName" size="8">
	子渠道名 <input name="childUnionName" size="8">
	状态 <select name="approvalStatus"><option value="">全部</option>
		<c:forEach items="${approvalStatuses}" var="s"><option value="${s.key}">${s.value}</option></c:forEach></select>
	分成方式 <select name="cutType"><option value="">默认</option>
		<c:forEach items="${bonusTypes}" var="b"><option value="${b.key}">${b.value}</option></c:forEach></select>
	排序 <select name="sort"><option value="">无</option><option value="createDateDisplay">创建时间</option>
		<option value="unionNameWithId">联盟</option><option value="childNameWithId">子渠道</option></select>
	<select name="order"><option value="asc">升序</option><option value="desc">降序</option></select>
	<button>查询</button>
</form>
<table border="1" id="list">
	<tr><th>用户名</th><th>类型</th><th>联盟</th><th>子渠道</th><th>状态</th><th>分成</th><th>分成方式</th><th>下载地址</th><th>创建</th><th>操作</th></tr>
</table>
<p><button onclick="go(-1)">上一页</button> 第 <span id="pageNo">1</span> 页 / 共 <span id="total">0</span> 条 <button onclick="go(1)">下一页</button></p>

<fieldset><legend>开户 / 修改（ID留空为开户）</legend>
<form id="form" onsubmit="save(); return false">
	ID <input name="id" size="10" readonly> 用户名 <input name="userName" size="10" onchange="checkName(this.value)"> <span id="nameTip"></span>
	密码 <input name="password" type="password" size="8"><br>
	类型 <select name="accountType"><c:forEach items="${accountTypes}" var="t"><c:if test="${t.key != 1}"><option value="${t.key}">${t.value}</option></c:if></c:forEach></select>
	分成方式 <select name="cutType"><option value="">默认</option>
		<c:forEach items="${bonusTypes}" var="b"><option value="${b.key}">${b.value}</option></c:forEach></select>
	分成 <input name="cut" size="4"><br>
	联盟ID <input name="unionId" size="5" onchange="checkUnion(this.value)"> <span id="unionTip"></span> 联盟名称 <input name="unionName" size="10">
	子渠道ID <input name="childUnionId" size="4" onchange="checkChild()"> <span id="childTip"></span> 子渠道名称 <input name="childUnionName" size="10"><br>
	下载地址 <input name="clientURL" size="40">
	市场渠道 <select name="bizChannel"><option value="">否</option><option value="1">是（同时建业务渠道）</option></select>
	平台 <input name="platform" size="2"> 游戏ID <input name="kindId" size="4"> 游戏名 <input name="gameName" size="6"><br>
	<button>保存</button> <button type="reset">清空</button>
</form>
</fieldset>

<fieldset><legend>分配子渠道ID</legend>
<form id="distr" onsubmit="distr(); return false">
	账号ID <input name="id" size="36" readonly> 子渠道ID <input name="childUnionId" size="4"> 下载地址 <input name="clientURL" size="40">
	<input name="approvalStatus" type="hidden"> <button>分配</button>
</form>
</fieldset>

<fieldset><legend>联盟下已审核的账号</legend>
	联盟ID <input id="childUnion" size="5"> <button onclick="findChild()">查看</button>
	<ul id="children"></ul>
</fieldset>
<script>
var page = 1, rows = 10, types = {};
<c:forEach items="${accountTypes}" var="t">types['${t.key}'] = '${t.value}';
</c:forEach>
function fmtDate(ms) { return ms ? new Date(ms).toLocaleString() : ''; }
function load() {
	post('system/query', $.extend(formData('#filter'), {page: page, rows: rows}), function (r) {
		$('#list tr:gt(0)').remove();
		$('#pageNo').text(page); $('#total').text(r.total);
		$.each(r.rows, function (i, a) {
			var ops = $('<td>');
			$.each([['审核', 'approval'], ['冻结', 'freeze'], ['删除', 'remove']], function (j, op) {
				ops.append($('<button>').text(op[0]).click(function () { act(op[1], a.id, op[0]); }));
			});
			ops.append($('<button>修改</button>').click(function () { edit(a); }));
			ops.append($('<button>分配</button>').click(function () { $.each(['id', 'childUnionId', 'clientURL', 'approvalStatus'], function (k, f) { $('#distr [name=' + f + ']').val(a[f]); }); }));
			$('#list').append($('<tr>').append($('<td>').text(a.userName), $('<td>').text(types[a.accountType] || a.accountType),
				$('<td>').text(a.unionNameWithId), $('<td>').text(a.childNameWithId), $('<td>').text(a.approvalStatus), $('<td>').text(a.cut),
				$('<td>').text(a.cutTypeDisplay), $('<td>').text(a.clientURL), $('<td>').text(a.createDateDisplay + ' ' + (a.createBy || '')), ops));
		});
	});
}
function go(d) { if (page + d >= 1) { page += d; load(); } }
function act(op, id, name) {
	if (confirm(name + '该账号?')) { post('system/' + op, {selectedId: id}, function (r) { show(r); load(); }); }
}
function edit(a) {
	$('#form')[0].reset();
	$.each(['id', 'userName', 'accountType', 'cutType', 'cut', 'unionId', 'unionName', 'childUnionId', 'childUnionName', 'clientURL'],
		function (i, f) { $('#form [name=' + f + ']').val(a[f]); });
}
function checkName(v) {
	post('system/uniqueUserName', {userName: v}, function (ok) { $('#nameTip').text(ok ? '可用' : '用户名已存在'); });
}
function checkUnion(v) {
	post('system/validateUnionId', {unionId: v}, function (exists) { $('#unionTip').text(exists ? '联盟已有账号' : '新联盟'); });
}
function checkChild() {
	var f = formData('#form');
	post('system/validateChildUnionId', {unionId: f.unionId, childUnionId: f.childUnionId}, function (exists) { $('#childTip').text(exists ? '子渠道ID已占用' : '可用'); });
}
function save() {
	postJson('system/save', filled(formData('#form')), function (r) { show(r); load(); });
}
function distr() {
	postJson('system/distr', formData('#distr'), function (r) { show(r); load(); });
}
function findChild() {
	$.getJSON(ctx + '/system/findchild', {unionId: $('#childUnion').val()}, function (list) {
		$('#children').empty();
		$.each(list, function (i, a) { $('#children').append($('<li>').text(a.userName + ' ' + a.childNameWithId + ' ' + (a.clientURL || ''))); });
	});
}
load();
</script>
</body>
</html>
