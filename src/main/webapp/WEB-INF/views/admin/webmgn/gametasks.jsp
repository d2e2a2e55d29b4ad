<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>游戏任务</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>游戏任务</h3>
<fieldset><legend>修改任务</legend>
	<form id="task" onsubmit="save(); return false;">
	ID <input name="id" size="4" readonly> 奖励金币 <input name="taskScore" size="8"> 需游戏时长(秒) <input name="needPlayTime" size="8">
	<button>保存</button>
	</form>
</fieldset>
<table id="tasks" class="display">
	<thead><tr><th>ID</th><th>渠道号</th><th>任务</th><th>说明</th><th>游戏</th><th>房间</th><th>需游戏时长</th><th>每日次数</th><th>奖励金币</th><th>状态</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#tasks', 'gametasks/query', ['id', 'unionId', 'titles', 'notes', 'gameName', 'serverId', 'needPlayTime', 'dayLimitTime',
	'taskScore', 'cenable',
	{mData: 'id', mRender: function (id, t, row) {
		return '<button onclick="edit(' + id + ', ' + row.taskScore + ', ' + row.needPlayTime + ')">修改</button>'
			+ ' <button onclick="enable(' + id + ', 1)">举行</button> <button onclick="enable(' + id + ', 2)">暂停</button>'
			+ ' <button onclick="enable(' + id + ', 3)">结束</button>';
	}}]);
function edit(id, score, time) {
	var f = $('#task');
	f.find('[name=id]').val(id); f.find('[name=taskScore]').val(score); f.find('[name=needPlayTime]').val(time);
}
function save() {
	postJson('gametasks/save', formData('#task'), function (r) { show(r); table.fnDraw(); });
}
function enable(id, e) {
	post('gametasks/enable', {id: id, enable: e}, function (r) { show(r); table.fnDraw(); });
}
</script>
</body>
</html>
