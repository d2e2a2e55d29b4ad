<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联运充值通道</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联运充值通道</h3>
<table border="1" id="list"><tr><th>选择</th><th>ID</th><th>通道</th><th>提供商</th><th>手续费%</th><th>操作</th></tr></table>
<button onclick="removeChecked()">删除选中</button>
<fieldset><legend>新增 / 修改（ID留空为新增）</legend>
<form id="form" onsubmit="save(); return false">
	ID <input name="id" size="4" readonly> 通道 <input name="channelName"> 提供商 <input name="channelProvider">
	手续费% <input name="channelPercent" size="5"> <button>保存</button> <button type="reset">清空</button>
</form>
</fieldset>
<script>
function load() {
	$('#list tr:gt(0)').remove();
	$.getJSON(ctx + '/channel/findall', function (list) {
		$.each(list, function (i, c) {
			$('#list').append($('<tr>').append($('<td>').append($('<input type="checkbox">').val(c.id)),
				$('<td>').text(c.id), $('<td>').text(c.channelName), $('<td>').text(c.channelProvider), $('<td>').text(c.channelPercent),
				$('<td>').append($('<button>修改</button>').click(function () { edit(c); }))));
		});
	});
}
function edit(c) {
	$.each(c, function (k, v) { $('#form [name=' + k + ']').val(v); });
}
function save() {
	var f = formData('#form');
	post('channel/uniqueName', {channelName: f.channelName, editMode: f.id ? 'true' : 'false', id: f.id}, function (unique) {
		if (!unique) { alert('通道名称已存在'); return; }
		post('channel/save', f, function (r) { show(r); $('#form')[0].reset(); load(); });
	});
}
function removeChecked() {
	var ids = $('#list :checked').map(function () { return {id: +this.value}; }).get();
	if (ids.length && confirm('删除选中的通道?')) { postJson('channel/remove', ids, function (r) { show(r); load(); }); }
}
load();
</script>
</body>
</html>
