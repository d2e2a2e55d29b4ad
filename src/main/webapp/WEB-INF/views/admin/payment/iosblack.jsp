<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>iOS设备黑名单</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>iOS设备黑名单</h3>
<form id="q" onsubmit="table.fnDraw(); return false">
	设备标识 <input name="uniqueIdentifier" size="30">
	黑名单 <select name="isblack"><option value="">全部</option><option value="1">是</option><option value="0">否</option></select>
	<button>查询</button>
</form>
<table id="list" class="display">
	<thead><tr><th><input type="checkbox" onclick="$('.sel').prop('checked', this.checked)"></th><th>ID</th><th>设备标识</th><th>黑名单</th><th>添加人</th><th>添加时间</th></tr></thead>
</table>
<button onclick="removeSelected()">删除选中</button>
<fieldset><legend>新增</legend>
<form id="f" onsubmit="return false">
	设备标识 <input name="uniqueIdentifier" size="30">
	黑名单 <select name="isblack"><option value="1">是</option><option value="0">否</option></select>
	<button onclick="postJson('iosblack/save', formData('#f'), function (r) { show(r); table.fnDraw(); })">添加</button>
</form>
</fieldset>

<h3>设备充值用户</h3>
<table id="idents" class="display">
	<thead><tr><th>设备标识</th><th>充值用户数</th><th>操作</th></tr></thead>
</table>
<fieldset id="detailBox" style="display:none"><legend>设备 <span id="ident"></span> 的充值用户</legend>
	<table border="1" id="detail"><thead><tr><th>玩家ID</th><th>订单数</th></tr></thead><tbody></tbody></table>
</fieldset>
<script>
function esc(s) { return $('<div>').text(s == null ? '' : s).html(); }
var table = grid('#list', 'iosblack/query', [
	{mData: function (b) { return '<input type="checkbox" class="sel" value="' + b.id + '">'; }},
	'id', 'uniqueIdentifier', {mData: function (b) { return b.isblack == 1 ? '是' : '否'; }}, 'adder', 'addTimeFormat'],
	function () { return formData('#q'); });
function removeSelected() {
	var ids = $('.sel:checked').map(function () { return this.value; }).get();
	if (ids.length && confirm('删除 ' + ids.join(',') + '?')) {
		post('iosblack/remove', {ids: ids}, function (r) { show(r); table.fnDraw(); });
	}
}
grid('#idents', 'iosblack/uniqueIdent', ['uniqueIdentifier', 'numOfUser',
	{mData: function (u) { return '<button onclick="detail(\'' + esc(u.uniqueIdentifier) + '\')">查看</button>'; }}]);
function detail(ident) {
	post('iosblack/viewDetail', {unique_ident: ident, sEcho: 1}, function (r) {
		$('#ident').text(ident); $('#detailBox').show();
		var tb = $('#detail tbody').empty();
		$.each(r.aaData, function (i, u) { $('<tr>').append($('<td>').text(u.userId), $('<td>').text(u.numOfOrder)).appendTo(tb); });
	});
}
</script>
</body>
</html>
