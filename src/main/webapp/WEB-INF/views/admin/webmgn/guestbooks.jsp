<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>玩家反馈</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>玩家反馈 <small>（未回复 <span id="unreply">0</span> 条）</small></h3>
<form id="q" onsubmit="table.fnDraw(); return false">
	玩家ID <input name="userid" size="8"> 游戏 <select name="kindid" class="games"><option value="">全部</option></select>
	IP <input name="ips" size="12"> 日期 <input name="startDate" size="10" placeholder="yyyy-MM-dd"> - <input name="endDate" size="10" placeholder="yyyy-MM-dd">
	渠道 <input name="unionid" size="4"> 子渠道 <input name="childunid" size="4">
	<button>查询</button>
</form>
<table id="list" class="display">
	<thead><tr><th><input type="checkbox" onclick="$('.sel').prop('checked', this.checked)"></th><th>ID</th><th>玩家ID</th><th>游戏</th><th>渠道</th><th>联系方式</th><th>问题</th><th>图片</th><th>提交时间</th><th>已回复</th><th>答复</th><th>客服</th><th>回复时间</th><th>设备</th><th>系统</th><th>大厅</th><th>操作</th></tr></thead>
</table>
<button onclick="removeSelected()">删除选中</button>

<fieldset><legend>回复</legend>
<form id="f" onsubmit="return false">
	反馈ID <input name="id" size="5" readonly> <span id="question"></span><br>
	答复 <input name="answer" size="60"> <button onclick="answer()">回复</button>
</form>
</fieldset>

<fieldset id="userBox" style="display:none"><legend>玩家 <span id="user"></span> 的反馈记录</legend>
	<table border="1" id="history"><thead><tr><th>ID</th><th>游戏</th><th>问题</th><th>提交时间</th><th>答复</th><th>回复时间</th></tr></thead><tbody></tbody></table>
</fieldset>
<script>
var rowsById = {};
function fmt(ms) {
	if (ms == null) { return ''; }
	var d = new Date(ms), p = function (n) { return (n < 10 ? '0' : '') + n; };
	return d.getFullYear() + '-' + p(d.getMonth() + 1) + '-' + p(d.getDate()) + ' ' + p(d.getHours()) + ':' + p(d.getMinutes()) + ':' + p(d.getSeconds());
}
function esc(s) { return $('<div>').text(s == null ? '' : s).html(); }
$.getJSON(ctx + '/games/listall', function (list) {
	$.each(list, function (i, g) { $('.games').append($('<option>').val(g.id).text(g.text)); });
});
function unreply() { $.get(ctx + '/guestbook/unreply', function (n) { $('#unreply').text(n); }, 'json'); }
unreply();
var table = grid('#list', 'guestbook/query', [
	{mData: function (g) { rowsById[g.id] = g; return '<input type="checkbox" class="sel" value="' + g.id + '">'; }},
	'id', {mData: function (g) { return '<a href="javascript:userHistory(' + esc(g.userid) + ')">' + esc(g.userid) + '</a>'; }},
	'gameText', 'channelDesc', 'linkman', 'question',
	{mData: function (g) { return g.image ? '<a href="' + esc(g.image) + '" target="_blank">查看</a>' : ''; }},
	{mData: function (g) { return fmt(g.collectdate); }},
	{mData: function (g) { return g.status == 1 ? '是' : '否'; }},
	'answer', 'answercs', {mData: function (g) { return fmt(g.anwserdate); }}, 'mobileType', 'os',
	{mData: function (g) { return g.ishall == 1 ? '是' : '否'; }},
	{mData: function (g) { return '<button onclick="pick(' + g.id + ')">回复</button>'; }}], function () { return formData('#q'); });
function pick(id) {
	var g = rowsById[id];
	$('#f [name=id]').val(id); $('#f [name=answer]').val(g.answer || ''); $('#question').text(g.question || '');
}
function answer() {
	postJson('guestbook/save', formData('#f'), function (r) { show(r); table.fnDraw(); unreply(); });
}
function removeSelected() {
	var ids = $('.sel:checked').map(function () { return this.value; }).get();
	if (ids.length && confirm('删除 ' + ids.join(',') + '?')) {
		post('guestbook/remove', {ids: ids.join(',')}, function (r) { show(r); table.fnDraw(); unreply(); });
	}
}
function userHistory(userid) {
	post('guestbook/findbyuser', {userid: userid, sEcho: 1}, function (r) {
		$('#user').text(userid); $('#userBox').show();
		var tb = $('#history tbody').empty();
		$.each(r.aaData, function (i, g) {
			$('<tr>').append($('<td>').text(g.id), $('<td>').text(g.gameText || g.kindid), $('<td>').text(g.question || ''),
				$('<td>').text(fmt(g.collectdate)), $('<td>').text(g.answer || ''), $('<td>').text(fmt(g.anwserdate))).appendTo(tb);
		});
	});
}
</script>
</body>
</html>
