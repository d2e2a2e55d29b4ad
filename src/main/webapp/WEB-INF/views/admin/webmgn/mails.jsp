<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>游戏邮件</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>游戏邮件</h3>
<form id="q" onsubmit="table.fnDraw(); return false">
	玩家ID <input name="userid" size="8">
	游戏 <select name="kindid" class="games"><option value="">全部</option></select>
	类型 <select name="type" class="types"><option value="">全部</option></select>
	状态 <select name="state" class="status"><option value="">全部</option></select>
	<button>查询</button>
</form>
<table id="list" class="display">
	<thead><tr><th>邮件ID</th><th>玩家ID</th><th>游戏</th><th>标题</th><th>内容</th><th>类型</th><th>状态</th><th>金币</th><th>VIP</th><th>VIP天数</th><th>已领取</th><th>发送时间</th><th>操作</th></tr></thead>
</table>

<fieldset><legend>新增 / 编辑邮件</legend>
<form id="f" onsubmit="return false">
	<input type="hidden" name="mailid"><input type="hidden" name="getdate"><input type="hidden" name="isnotice" value="0"><input type="hidden" name="noticeid">
	玩家ID <input name="userid" size="8">
	游戏 <select name="kindid" class="games"></select>
	类型 <select name="type" class="types"></select>
	状态 <select name="state" class="status"></select><br>
	标题 <input name="title"> 内容 <input name="content" size="50"><br>
	赠送金币 <input name="giftscore" size="6" value="0"> 赠送VIP <input name="giftvip" size="2" value="0"> VIP天数 <input name="giftday" size="3" value="0">
	下载游戏ID <input name="downKindid" size="4"> 机器码 <input name="machineSerial" size="12">
	<button onclick="save()">保存</button> <button onclick="$('#f')[0].reset(); $('#f [type=hidden]').val(''); $('#f [name=isnotice]').val('0')">清空</button>
</form>
</fieldset>

<fieldset><legend>Excel 批量导入（.xls）</legend>
	<p>第一行为标题，之后每行一封邮件，依次为：玩家ID | 游戏ID | 邮件类型(<span id="typeKeys"></span>，空为系统邮件) | 标题 | 内容 | 赠送金币 | 赠送VIP | VIP天数 | 下载游戏ID | 机器码。<br>
	金币、VIP、VIP天数为空按 0；导入的邮件为未读、未领取，发送时间为导入时间。</p>
	<form id="up" onsubmit="upload(); return false"><input type="file" name="file" accept=".xls"> <button>导入</button></form>
</fieldset>

<fieldset id="propBox" style="display:none"><legend>邮件 <span id="propMail"></span> 的道具</legend>
	<table border="1" id="props"><thead><tr><th>ID</th><th>道具ID</th><th>数量</th></tr></thead><tbody></tbody></table>
</fieldset>

<script>
var names = {games: {}, types: {}, status: {}}, rowsById = {};
function fmt(ms) {
	if (ms == null) { return ''; }
	var d = new Date(ms), p = function (n) { return (n < 10 ? '0' : '') + n; };
	return d.getFullYear() + '-' + p(d.getMonth() + 1) + '-' + p(d.getDate()) + ' ' + p(d.getHours()) + ':' + p(d.getMinutes()) + ':' + p(d.getSeconds());
}
$.getJSON(ctx + '/mail/initpage', function (r) {
	$.each(['games', 'types', 'status'], function (i, k) {
		$.each(r[k], function (j, o) {
			names[k][o.id] = o.text;
			$('.' + k).append($('<option>').val(o.id).text(o.text));
		});
	});
	$('#typeKeys').text($.map(r.types, function (t) { return t.id + ' ' + t.text; }).join('、'));
});
var table = grid('#list', 'mail/query', ['mailid', 'userid',
	{mData: function (m) { return m.gameText || m.kindid || ''; }},
	'title', 'content',
	{mData: function (m) { return names.types[m.type] || m.type || ''; }},
	{mData: function (m) { return names.status[m.state] || m.state || ''; }},
	'giftscore', 'giftvip', 'giftday',
	{mData: function (m) { return m.isget == 1 ? '是' : '否'; }},
	{mData: function (m) { return fmt(m.collectdate); }},
	{mData: function (m) {
		rowsById[m.mailid] = m;
		return '<button onclick="edit(' + m.mailid + ')">编辑</button><button onclick="props(' + m.mailid + ')">道具</button>'
			+ '<button onclick="removeMail(' + m.mailid + ')">删除</button>';
	}}], function () { return formData('#q'); });
function edit(id) {
	var m = rowsById[id];
	$('#f').find('input,select').each(function () { $(this).val(m[this.name] == null ? '' : m[this.name]); });
}
function save() {
	var o = formData('#f');
	$.each(o, function (k, v) { if (v === '') { delete o[k]; } });
	if (o.getdate) { o.getdate = +o.getdate; }
	postJson('mail/save', o, function (r) { show(r); table.fnDraw(); });
}
function removeMail(id) {
	if (confirm('删除邮件 ' + id + '?')) { post('mail/remove', {id: id}, function (r) { show(r); table.fnDraw(); }); }
}
function props(id) {
	post('mail/details', {id: id}, function (r) {
		$('#propMail').text(id); $('#propBox').show();
		var tb = $('#props tbody').empty();
		$.each(r.dataList || [], function (i, p) { $('<tr>').append($('<td>').text(p.id), $('<td>').text(p.propid), $('<td>').text(p.numb)).appendTo(tb); });
		if (r.isSuccess !== 'true') { alert('查询失败'); }
	});
}
function upload() {
	$.ajax({url: ctx + '/mail/upload', type: 'POST', data: new FormData($('#up')[0]), processData: false, contentType: false,
		dataType: 'json', success: function (r) {
			alert($.map(r, function (v, k) { return k.replace(/_isSuccess$/, '') + (v ? ' 导入成功' : ' 导入失败'); }).join('\n') || '未选择文件');
			table.fnDraw();
		}});
}
</script>
</body>
</html>
