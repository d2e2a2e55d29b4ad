<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>任务管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>任务管理</h3>
<form id="filter" onsubmit="list.fnDraw(); return false">
	游戏 <select name="kindid" class="games"></select> <button>查询</button>
</form>
<fieldset><legend>新增 / 修改任务</legend>
<form id="edit" onsubmit="return false">
	<input type="hidden" name="taskid">
	内容 <input name="content" size="24"> 游戏 <select name="kindid" class="games"></select> 周期 <select name="type" class="taskTypes"></select>
	玩法 <select name="taskType" class="taskPlayTypes"></select> 完成数 <input name="complete" size="4"><br>
	奖励金币 <input name="giftscore" size="6"> VIP <input name="giftvip" size="2"> VIP天数 <input name="giftday" size="3">
	经验 <input name="giftexp" size="4"> 图标 <input name="iconid" size="4"> 领取方式 <select name="todo" class="taskTodos"></select>
	计划任务ID <input name="planTaskId" size="4">
	<button onclick="postJson('task/save', filled(formData('#edit')), function (r) { show(r); $('#edit')[0].reset(); $('#edit [name=taskid]').val(''); list.fnDraw(); })">保存</button>
</form>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>内容</th><th>游戏</th><th>周期</th><th>玩法</th><th>完成数</th><th>金币</th><th>VIP</th><th>VIP天数</th><th>经验</th><th>领取</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {}, names = {};
function label(kind) { return function (v) { return (names[kind] || {})[v] || v; }; }
$.getJSON(ctx + '/task/initpage', function (r) {
	options('#filter .games', r.games, '全部'); options('#edit .games', r.games);
	$.each(['taskTypes', 'taskPlayTypes', 'taskTodos'], function (i, k) {
		options('.' + k, r[k]); names[k] = {}; $.each(r[k], function (j, o) { names[k][o.id] = o.text; });
	});
	list.fnDraw();
});
var list = grid('#list', 'task/query', ['taskid', 'content', 'gameText', {mData: 'type', mRender: label('taskTypes')},
	{mData: 'taskType', mRender: label('taskPlayTypes')}, 'complete', 'giftscore', 'giftvip', 'giftday', 'giftexp', {mData: 'todo', mRender: label('taskTodos')},
	{mData: 'taskid', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">编辑</button> <button onclick="removeTask(' + id + ')">删除</button>'; }}],
	function () { return formData('#filter'); });
function edit(id) { var r = rows[id]; $.each(r, function (k, v) { $('#edit [name=' + k + ']').val(v); }); }
function removeTask(id) { if (confirm('删除任务 ' + id + '?')) post('task/remove', {id: id}, function (r) { show(r); list.fnDraw(); }); }
</script>
</body>
</html>
