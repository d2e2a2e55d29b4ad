<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟公告</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>联盟公告 / 公文</h3>
<fieldset><legend>新增 / 修改</legend>
<form id="edit" onsubmit="return false">
	<input type="hidden" name="id">
	标题 <input name="title" size="30"> 简介 <input name="synopsis" size="40">
	<span class="union">运营商ID <input name="unid" size="5"> 子运营商ID <input name="childunid" size="5"></span><br>
	内容 <textarea name="content" rows="3" cols="80"></textarea>
	<button onclick="save()">保存</button> <button onclick="$('#edit')[0].reset(); $('#edit [name=id]').val(''); $('.union').show()">清空</button>
</form>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>标题</th><th>简介</th><th>内容</th><th>运营商</th><th>子运营商</th><th>发布时间</th><th>操作</th></tr></thead>
</table>
<script>
var rows = {};
var list = grid('#list', 'xinews/query', ['id', 'title', 'synopsis', 'content', 'unid', 'childunid', 'msgTime',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row;
		return '<button onclick="edit(' + id + ')">编辑</button> <button onclick="removeNews(' + id + ')">删除</button>'; }}]);
function done(r) { alert(r == 1 ? '操作成功' : '操作失败'); $('#edit')[0].reset(); $('#edit [name=id]').val(''); $('.union').show(); list.fnDraw(); }
function save() {
	var o = formData('#edit');
	if (o.id) { $.post(ctx + '/xinews/update', {id: o.id, title: o.title, synopsis: o.synopsis, content: o.content}, done); }
	else { delete o.id; $.post(ctx + '/xinews/inset', o, done); }
}
function edit(id) { var r = rows[id]; $.each(['id', 'title', 'synopsis', 'content'], function (i, k) { $('#edit [name=' + k + ']').val(r[k]); }); $('.union').hide(); }
function removeNews(id) { if (confirm('删除公告 ' + id + '?')) $.post(ctx + '/xinews/delete', {id: id}, done); }
</script>
</body>
</html>
