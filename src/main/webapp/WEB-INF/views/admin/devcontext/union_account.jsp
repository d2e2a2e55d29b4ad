<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟账号</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟账号</h3>
<p>当前操作人：${Admin.realName} (${Admin.userName})</p>
<form id="search" onsubmit="table.fnDraw(); return false">
	联盟 <select name="unionId"><option value="">全部</option>
		<c:forEach items="${union}" var="u"><option value="${u.unionId}">${fn:escapeXml(u.unionName)} [${u.unionId}]</option></c:forEach>
	</select>
	子联盟ID <input name="childUnionId" size="6">
	子联盟名称 <input name="childUnionName" size="10"> 用户名 <input name="userName" size="10">
	平台 <select name="platform"><option value="">全部</option><option value="1">Android</option><option value="2">IOS</option><option value="3">IOS企业</option></select>
	状态 <select name="approvalStatus"><option value="">全部</option><option value="0">待审核</option><option value="1">已审核</option><option value="2">已冻结</option></select>
	<button>查询</button>
</form>
<fieldset><legend>新增账号（修改时只改子联盟ID/名称与注册渠道的客户端地址）</legend>
<form id="accForm" onsubmit="return false">
	<input type="hidden" name="id">
	联盟ID <input name="unionId" size="6"> 联盟名称 <input name="unionName" size="10">
	子联盟ID <input name="childUnionId" size="6"> 子联盟名称 <input name="childUnionName" size="10"><br>
	平台 <select name="platform"><option value="1">Android</option><option value="2">IOS</option><option value="3">IOS企业</option></select>
	游戏ID <input name="kindId" size="6"> 游戏名称 <input name="gameName" size="10">
	客户端地址 <input name="clientURL" size="30">
	<button onclick="save()">保存</button> <button onclick="clearForm()">清空</button>
</form>
</fieldset>
<table id="accounts" class="display">
	<thead><tr><th>用户名</th><th>联盟</th><th>子联盟ID</th><th>子联盟名称</th><th>平台</th><th>分成方式</th><th>状态</th><th>创建人</th><th>创建时间</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var table = grid('#accounts', 'unaccount/query', ['userName',
	{mData: 'unionId', mRender: function (id, t, row) { return (row.unionName || '') + ' [' + id + ']'; }},
	'childUnionId', 'childUnionName', 'plat', 'cutTypeToStr', 'approvalStatus', 'createBy', 'createDateToStr',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		var b = function (act, text) { return '<button onclick="act(\'' + act + '\', \'' + id + '\')">' + text + '</button> '; };
		return b('edit', '修改') + (row.approvalStatus == '待审核' ? b('approval', '审核') : '')
			+ (row.approvalStatus == '已冻结' ? b('unfreeze', '解冻') : b('freeze', '冻结')) + b('remove', '删除'); }}],
	function () { return formData('#search'); });
function clearForm() {
	$('#accForm input').val('');
}
function save() {
	var d = formData('#accForm');
	if (!d.id) { delete d.id; }
	postJson('unaccount/save', d, function (r) { show(r); if (r.result == 0) { clearForm(); } table.fnDraw(); });
}
function act(what, id) {
	if (what == 'edit') {
		$.each(rows[id], function (k, v) { $('#accForm [name=' + k + ']').val(v); });
	} else if (what != 'remove' || confirm('删除账号 ' + rows[id].userName + '?')) {
		post('unaccount/' + what, {id: id}, function (r) { show(r); table.fnDraw(); });
	}
}
</script>
</body>
</html>
