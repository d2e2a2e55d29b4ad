<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>充值活动</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>充值活动</h3>
<form id="q" onsubmit="load(1); return false">
	游戏 <select name="kindid" class="games"><option value="">全部</option></select>
	类型 <select name="type" class="types"><option value="">全部</option></select>
	状态 <select name="status" class="status"><option value="">全部</option></select>
	<button>查询</button>
</form>
<table border="1" id="list">
	<thead><tr><th>ID</th><th>标题</th><th>游戏</th><th>类型</th><th>状态</th><th>充值次数</th><th>充值金额</th><th>充值方式</th><th>奖励金币</th><th>开始</th><th>结束</th><th>操作</th></tr></thead>
	<tbody></tbody>
</table>
<p>共 <span id="total">0</span> 条 <button onclick="load(page - 1)">上一页</button> 第 <span id="pageNo">1</span> 页 <button onclick="load(page + 1)">下一页</button></p>

<fieldset><legend>新增 / 编辑活动</legend>
<form id="f" onsubmit="return false">
	<input type="hidden" name="id">
	标题 <input name="title"> 内容 <input name="content" size="40"> 奖励金币 <input name="sendscore" size="6"><br>
	游戏 <select name="kindid" class="games"></select>
	类型 <select name="type" class="types"></select>
	状态 <select name="status" class="status"></select>
	完成后 <select name="todo" class="todos"></select>
	充值方式 <select name="paytype" class="payTypes"></select><br>
	充值次数 <select name="paycountcode" class="codes"><option value=""></option></select> <input name="paycountnum" size="4">
	充值金额 <select name="payfeecode" class="codes"><option value=""></option></select> <input name="payfeenum" size="6"><br>
	开始 <input name="sdate" placeholder="yyyy-MM-dd HH:mm:ss"> 结束 <input name="edate" placeholder="yyyy-MM-dd HH:mm:ss">
	图标 <input name="iconid" size="4"> 官方(1全部 2官方 其他非官方) <input name="is_official" size="2">
	平台 <input name="platid" size="4"> 活动编号 <input name="actid" size="6"><br>
	邮件标题 <input name="mailTitle"> 邮件内容 <input name="mailContent" size="40">
	<button onclick="save()">保存</button> <button onclick="$('#f')[0].reset(); $('#f [name=id]').val('')">清空</button>
</form>
</fieldset>

<script>
var page = 1, rows = 10, data = [], names = {};
// CompareCode keys as the save endpoint takes them
var codes = [[0, '等于'], [1, '大于'], [2, '大于等于'], [3, '小于'], [4, '小于等于']];
$.each(codes, function (i, c) { $('.codes').append($('<option>').val(c[0]).text(c[1])); });
function options(cls, list, key, text) {
	names[cls] = {};
	$.each(list, function (i, o) {
		names[cls][o[key]] = o[text];
		$('.' + cls).append($('<option>').val(o[key]).text(o[text]));
	});
}
$.getJSON(ctx + '/activities/initpage', function (r) {
	options('games', r.games, 'kindid', 'gameText');
	options('types', r.types, 'key', 'value');
	options('status', r.status, 'key', 'value');
	options('todos', r.todos, 'key', 'value');
	options('payTypes', r.payTypes, 'key', 'value');
	load(1);
});
function load(p) {
	if (p < 1) { return; }
	var params = formData('#q');
	params.page = p; params.rows = rows;
	$.post(ctx + '/activities/query', params, function (r) {
		page = p; data = r.rows;
		$('#total').text(r.total); $('#pageNo').text(p);
		var tb = $('#list tbody').empty();
		$.each(r.rows, function (i, a) {
			$('<tr>').append($('<td>').text(a.id), $('<td>').text(a.title), $('<td>').text(a.gameText || a.kindid),
				$('<td>').text(names.types[a.type] || a.type), $('<td>').text(names.status[a.status] || a.status),
				$('<td>').html(a.paycount || ''), $('<td>').html(a.payfee || ''), $('<td>').text(names.payTypes[a.paytype] || a.paytype),
				$('<td>').text(a.sendscore), $('<td>').text(a.sdate || ''), $('<td>').text(a.edate || ''),
				$('<td>').append($('<button>').text('编辑').click(function () { edit(i); }),
					$('<button>').text('删除').click(function () { remove(a.id); }))).appendTo(tb);
		});
	}, 'json');
}
function edit(i) {
	var a = data[i];
	$('#f').find('input,select').each(function () { $(this).val(a[this.name] == null ? '' : a[this.name]); });
}
function save() {
	var o = formData('#f');
	$.each(o, function (k, v) { if (v === '') { delete o[k]; } });
	postJson('activities/save', o, function (r) { show(r); load(page); });
}
function remove(id) {
	if (confirm('删除活动 ' + id + '?')) { post('activities/remove', {id: id}, function (r) { show(r); load(page); }); }
}
</script>
</body>
</html>
